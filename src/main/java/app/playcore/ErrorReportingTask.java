/*
 * Runnable base class that runs the subclass's doWork and sends any Exception it throws to an
 * optional TaskCompletionSource instead of letting it escape run. BinderDeathHandler reads the
 * same callback to fail tasks that were queued when the binder died.
 */
package app.playcore;

import tasks.TaskCompletionSource;

public abstract class ErrorReportingTask implements Runnable {
    public final TaskCompletionSource callback;

    public ErrorReportingTask() {
        // Without a callback, exceptions from doWork are swallowed by run.
        this.callback = null;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception exc) {
            TaskCompletionSource taskCompletionSource = this.callback;
            if (taskCompletionSource != null) {
                taskCompletionSource.trySetException(exc);
            }
        }
    }

    public ErrorReportingTask(TaskCompletionSource taskCompletionSource) {
        this.callback = taskCompletionSource;
    }
}
