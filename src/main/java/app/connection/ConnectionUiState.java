package app.connection;

/**
 * A state of the connection screens, emitted by ConnectionViewModel: loading, a field error, the
 * password rules, or a navigation to follow.
 */
public abstract class ConnectionUiState {
}
