package app.ui.menu;

/**
 * Actions of the account card (UserAccountState); AccountViewModel implements them.
 */
public interface AccountActions {
    void onConnectionClicked();

    void onForgotPasswordClicked();
}
