/*
 * Destination built from three fixed strings and shared through a single static INSTANCE created
 * when the class loads.
 */
package app.tracking;

public final class MonCompteHomeDestination extends Destination {
    public static final MonCompteHomeDestination INSTANCE = new MonCompteHomeDestination();

    public MonCompteHomeDestination() {
        super("mon_compte", "home", "mon_compte_home");
    }
}
