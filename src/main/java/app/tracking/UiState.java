package app.tracking;

/**
 * State reported by the sign-in flows: loading, or an error on one field.
 */
public abstract class UiState {
}
