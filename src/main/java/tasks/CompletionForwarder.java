/*
 * Bridges a finished task to an OnCompleteListener, whose returned task then completes taskSource.
 * handleCompletion schedules work on the given executor. For any kind other than 0, that work is
 * TaskRunnable kind 0, which calls the listener and registers this object on the returned task, so
 * onResult, onFailure and onCanceled copy that task's outcome into taskSource.
 */
package tasks;

import java.util.concurrent.Executor;

public final class CompletionForwarder implements TaskCompletionHandler, OnResultListener, OnFailureListener, OnCanceledListener {
    public final int kind;
    public final Executor executor;
    public final OnCompleteListener listener;
    public final TaskImpl taskSource;

    public CompletionForwarder(Executor executor, OnCompleteListener onCompleteListener, TaskImpl taskImpl, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.listener = onCompleteListener;
        this.taskSource = taskImpl;
    }

    @Override
    public final void onResult(Object obj) {
        this.taskSource.setResult(obj);
    }

    @Override
    public final void handleCompletion(Task task) {
        switch (this.kind) {
            case 0:
                this.executor.execute(new android.support.v4.media.i_2(29, this, task));
                return;
            default:
                this.executor.execute(new TaskRunnable(0, this, task));
                return;
        }
    }

    @Override
    public final void onCanceled() {
        this.taskSource.setCanceled();
    }

    @Override
    public final void onFailure(Exception exc) {
        this.taskSource.setException(exc);
    }
}
