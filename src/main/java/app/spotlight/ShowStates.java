/*
 * Two shared instances of the base show state, primary and secondary, each created once when the
 * class loads.
 */
package app.spotlight;

public final class ShowStates extends ShowStateBase {
    public static final ShowStates primary;
    public static final ShowStates secondary;

    static {
        primary = new ShowStates();

        secondary = new ShowStates();
    }
}
