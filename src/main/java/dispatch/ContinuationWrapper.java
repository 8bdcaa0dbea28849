package dispatch;

/**
 * Marks a continuation that wraps another one for dispatching; its own toString already describes
 * the wrapped continuation, so AppHelpers.toDebugString uses it as it is.
 */
public interface ContinuationWrapper {
}
