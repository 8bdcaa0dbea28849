package app.ui.menu;

/**
 * What the account card shows. The userAccountState attribute holds one of these by ordinal.
 */
public enum AccountState {
    DISCONNECTED,
    CONNECTED,
    // Connected, but first or last name is missing
    CONNECTED_NO_NAME,
    ANONYMOUS
}
