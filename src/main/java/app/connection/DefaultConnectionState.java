/*
 * Single shared instance of a ConnectionUiState subtype that carries no data.
 */
package app.connection;

public final class DefaultConnectionState extends ConnectionUiState {
    public static final DefaultConnectionState INSTANCE = new DefaultConnectionState();
}
