/*
 * Single hook that listener adapters implement to react when a task finishes.
 */
package tasks;

public interface TaskCompletionHandler {
    public void handleCompletion(Task task);
}
