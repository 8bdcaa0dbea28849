/*
 * Single shared instance of a ConnectionUiState subtype that carries no data.
 */
package app.connection;

public final class EmptyConnectionState extends ConnectionUiState {
    public static final EmptyConnectionState INSTANCE = new EmptyConnectionState();
}
