package favorites;

/**
 * A one-off message of the favorites screen: a snackbar text (SnackBarItem) or a dialog to show
 * (DialogItem).
 */
public abstract class UiMessage {
}
