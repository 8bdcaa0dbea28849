package app.ui.menu;

/**
 * Action of the subscription card (UserSubscriptionState); AccountViewModel implements it.
 */
public interface SubscriptionActions {
    void onShowSubscriptionClicked();
}
