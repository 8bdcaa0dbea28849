/*
 * Provides two distinct shared LoadingState instances, Loading and Idle, each created once when
 * the class initializes.
 */
package app.tracking;

public final class LoadingState extends UiState {
    public static final LoadingState Idle;
    public static final LoadingState Loading;

    static {
        Loading = new LoadingState();
        Idle = new LoadingState();
    }
}
