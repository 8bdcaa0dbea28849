/*
 * Destination built from three fixed strings and shared through one static INSTANCE created when
 * the class loads.
 */
package app.tracking;

public final class LoginEmailDestination extends Destination {
    public static final LoginEmailDestination INSTANCE = new LoginEmailDestination();

    public LoginEmailDestination() {
        super("login", "email", "login_email");
    }
}
