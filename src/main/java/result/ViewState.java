package result;

/**
 * State of a screen's content, of type T once loaded: Loading, Success or Error.
 */
public abstract class ViewState<T> {
}
