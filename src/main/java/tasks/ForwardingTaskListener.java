/*
 * Adapts one task listener to a completion callback, with the constructor fixing kind and the
 * meaning of the two Object fields. handleCompletion filters by the task's outcome and, when a
 * listener is present, schedules a TaskRunnable of the matching kind. That runnable then calls the
 * listener on the executor while lock is held. In kind 4, lock holds the SuccessContinuation and
 * listener holds the TaskImpl to complete, and onResult, onFailure and onCanceled write into that
 * TaskImpl.
 */
package tasks;

import com.bumptech.glide.m_2;

import java.util.concurrent.Executor;

import u0.ModeExecutor;

public final class ForwardingTaskListener implements TaskCompletionHandler, OnResultListener, OnFailureListener, OnCanceledListener {
    public final int kind;
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    public ForwardingTaskListener(Executor executor, OnSuccessListener onSuccessListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    public ForwardingTaskListener(ModeExecutor executor, OnCanceledListener onCanceledListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCanceledListener;
    }

    public ForwardingTaskListener(Executor executor, OnFailureListener onFailureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onFailureListener;
    }

    public ForwardingTaskListener(Executor executor, OnResultListener onResultListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onResultListener;
    }

    /**
     * Kind 4 has no monitor object: lock carries the continuation, which nothing here synchronizes
     * on, and listener is the chained TaskImpl.
     */
    public ForwardingTaskListener(Executor executor, SuccessContinuation successContinuation, TaskImpl taskImpl) {
        this.kind = 4;
        this.executor = executor;
        this.lock = successContinuation;
        this.listener = taskImpl;
    }

    /**
     * Posts on every completion, successful or not, as long as the listener is non-null;
     * TaskRunnable kind 1 passes the whole task to onSuccess.
     */
    private final void dispatchSuccess(Task task) {
        synchronized (this.lock) {
            if (((OnSuccessListener) this.listener) == null) {
                return;
            }
        }
        this.executor.execute(new TaskRunnable(1, this, task));
    }

    /**
     * Only a task that failed and was not canceled reaches the failure listener; a canceled task
     * is ignored here.
     */
    private final void dispatchFailure(Task task) {
        if (!task.isSuccessful()) {
            if (!((TaskImpl) task).canceled) {
                synchronized (this.lock) {
                    if (((OnFailureListener) this.listener) == null) {
                        return;
                    }
                }
                this.executor.execute(new TaskRunnable(2, this, task));
                return;
            }
        }
    }

    /**
     * Posts only for a successful task; TaskRunnable kind 3 then hands getResult() to the
     * listener.
     */
    private final void dispatchResult(Task task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (((OnResultListener) this.listener) == null) {
                    return;
                }
            }
            this.executor.execute(new TaskRunnable(3, this, task));
        }
    }

    /**
     * Casts listener to TaskImpl, which only the kind-4 constructor stores there; a chained task's
     * result arrives here.
     */
    @Override // tasks.OnResultListener
    public final void onResult(Object obj) {
        ((TaskImpl) this.listener).setResult(obj);
    }

    @Override // tasks.TaskCompletionHandler
    public final void handleCompletion(Task task) {
        switch (this.kind) {
            case 0:
                if (((TaskImpl) task).canceled) {
                    synchronized (this.lock) {
                        if (((OnCanceledListener) this.listener) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new m_2(this, 13));
                }
                return;
            case 1:
                dispatchSuccess(task);
                return;
            case 2:
                dispatchFailure(task);
                return;
            case 3:
                dispatchResult(task);
                return;
            // Kind 4 schedules the continuation whatever the outcome; TaskRunnable kind 4 sorts
            // out failure and cancellation around getResult().
            default:
                this.executor.execute(new TaskRunnable(4, this, task));
                return;
        }
    }

    @Override // tasks.OnCanceledListener
    public final void onCanceled() {
        ((TaskImpl) this.listener).setCanceled();
    }

    @Override // tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        ((TaskImpl) this.listener).setException(exc);
    }
}
