package app.connection;

public final class ConnectionStateConstants extends ConnectionUiState {
    /**
     * Three separate instances, each standing for one fixed state.
     */
    public static final ConnectionStateConstants FIRST = new ConnectionStateConstants();
    public static final ConnectionStateConstants SECOND = new ConnectionStateConstants();
    public static final ConnectionStateConstants THIRD = new ConnectionStateConstants();
}
