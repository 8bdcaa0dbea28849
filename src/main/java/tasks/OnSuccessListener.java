/*
 * Callback receiving the completed Task itself rather than its result.
 */
package tasks;

public interface OnSuccessListener {
    public void onSuccess(Task task);
}
