/*
 * Owns one TaskImpl and completes it for producers. The set methods delegate, while the try
 * methods complete it at most once under its lock and then flush its listeners.
 */
package tasks;

public final class TaskCompletionSource {
    public final TaskImpl task = new TaskImpl();

    public final void setException(Exception exception) {
        this.task.setException(exception);
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    /**
     * A null exception is rejected before locking; false means another completion already
     * happened. Listener flushing happens after the synchronized block, so listeners don't run
     * under taskImpl.lock.
     */
    public final boolean trySetException(Exception exc) {
        TaskImpl taskImpl = this.task;
        taskImpl.getClass();
        if (exc == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (taskImpl.lock) {
            if (taskImpl.complete) {
                return false;
            }
            taskImpl.complete = true;
            taskImpl.exception = exc;
        }
        taskImpl.listenerQueue.flush(taskImpl);
        return true;
    }

    public final void trySetResult(Object obj) {
        TaskImpl taskImpl = this.task;
        synchronized (taskImpl.lock) {
            if (taskImpl.complete) {
                return;
            }
            taskImpl.complete = true;
            taskImpl.result = obj;
        }
        taskImpl.listenerQueue.flush(taskImpl);
    }
}
