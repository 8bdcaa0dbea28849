package app.account;

/**
 * An event of the account screen: a navigation (NoArgsEvent, NavigateToWebView,
 * NavigateToPaywall) or a purchase restore update (RestoreLoading, Message2).
 */
public abstract class AccountEvent {
}
