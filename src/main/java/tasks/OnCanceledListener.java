/*
 * Callback invoked when a task ends by cancellation, without a value.
 */
package tasks;

public interface OnCanceledListener {
    public void onCanceled();
}
