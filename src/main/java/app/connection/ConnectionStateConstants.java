package app.connection;

public final class ConnectionStateConstants extends ConnectionUiState {
    /**
     * Three separate instances, each standing for one fixed state.
     */
    public static final ConnectionStateConstants FIRST = new ConnectionStateConstants();
    public static final ConnectionStateConstants SECOND = new ConnectionStateConstants();
    public static final ConnectionStateConstants THIRD = new ConnectionStateConstants();

    /** The e-mail is new: the flow goes on to sign up. */
    public static final ConnectionStateConstants navigateToSignup = FIRST;
    /** The e-mail was edited: a shown e-mail error is cleared. */
    public static final ConnectionStateConstants emailEdited = SECOND;
    public static final ConnectionStateConstants idle = SECOND;
    /** The password was edited (PasswordRulesCheckSuspend): a shown password error is cleared. */
    public static final ConnectionStateConstants busy = THIRD;
}
