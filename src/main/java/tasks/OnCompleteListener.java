package tasks;

/**
 * Continuation run once a task completes, whatever the outcome; it returns the follow-up task.
 */
public interface OnCompleteListener {
    public Object onComplete(Task task);
}
