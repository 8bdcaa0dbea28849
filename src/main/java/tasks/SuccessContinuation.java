/*
 * Turns a successful result into the next task of a chain.
 */
package tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    public TaskImpl<TContinuationResult> then(TResult obj);
}
