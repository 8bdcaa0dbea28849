package tasks;

/**
 * Callback that receives the result of a successful task.
 */
public interface OnResultListener {
    public void onResult(Object result);
}
