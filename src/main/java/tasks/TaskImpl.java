/*
 * Implements a task that completes once, through setResult, setException or setCanceled; each
 * marks it complete under lock and then flushes a queue of handlers. Each listener method queues a
 * handler and flushes at once if the task is already done, so listeners added late still run. The
 * continuation methods return a new TaskImpl, which chain completes from the task the continuation
 * returns.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The {@link Task} implementation. It completes once, with a result, an exception or by
 * cancellation; handlers added before or after that run on their own executors.
 */
public final class TaskImpl<TResult> extends Task {
    /**
     * lock guards complete, result and exception; canceled is volatile, so isCanceled reads it
     * without the lock.
     */
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public volatile boolean canceled;
    public Object result;
    public Exception exception;

    @Override
    public final TaskImpl addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener) {
        TaskImpl next = new TaskImpl();
        // The flush after each add runs the new handler at once when the task finished before it
        // was queued.
        listenerQueue.add(task -> executor.execute(() -> chain(next, () -> onCompleteListener.onComplete(task))));
        flushIfComplete();
        return next;
    }

    @Override
    public final TaskImpl addOnCompleteListenerDeferred(Executor executor, OnCompleteListener onCompleteListener) {
        return addOnCompleteListener(executor, onCompleteListener);
    }

    @Override
    public final TaskImpl addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        listenerQueue.add(task -> {
            // Failure listeners run only for a completion with an exception, not for a
            // cancellation.
            if (!task.isSuccessful() && !task.isCanceled()) {
                executor.execute(() -> onFailureListener.onFailure(task.getException()));
            }
        });
        flushIfComplete();
        return this;
    }

    @Override
    public final TaskImpl addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener) {
        listenerQueue.add(task -> executor.execute(() -> onSuccessListener.onSuccess(task)));
        flushIfComplete();
        return this;
    }

    @Override
    public final TaskImpl addOnSuccessResultListener(Executor executor, OnResultListener onResultListener) {
        listenerQueue.add(task -> {
            // The result listener runs only on success, so getResult cannot throw inside it.
            if (task.isSuccessful()) {
                executor.execute(() -> onResultListener.onResult(task.getResult()));
            }
        });
        flushIfComplete();
        return this;
    }

    @Override
    public final TaskImpl onSuccessTask(Executor executor, SuccessContinuation successContinuation) {
        TaskImpl next = new TaskImpl();
        listenerQueue.add(task -> executor.execute(() -> {
            // A canceled or failed task passes its outcome to next without calling the
            // continuation.
            if (task.isCanceled()) {
                next.setCanceled();
            } else if (!task.isSuccessful()) {
                next.setException(task.getException());
            } else {
                chain(next, () -> successContinuation.then(task.getResult()));
            }
        }));
        flushIfComplete();
        return next;
    }

    /** Completes next like the task the continuation returns; a null task is a failure. */
    private static void chain(TaskImpl next, java.util.concurrent.Callable continuation) {
        Object followUp;
        try {
            followUp = continuation.call();
        } catch (CancellationException e) {
            next.setCanceled();
            return;
        } catch (Exception e) {
            next.setException(e);
            return;
        }
        // Anything that is not a TaskImpl, null included, fails next.
        if (!(followUp instanceof TaskImpl)) {
            next.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        TaskImpl followUpTask = (TaskImpl) followUp;
        // next takes the follow-up's outcome: canceled, its result or its exception.
        followUpTask.listenerQueue.add(task -> {
            if (task.isCanceled()) {
                next.setCanceled();
            } else if (task.isSuccessful()) {
                next.setResult(task.getResult());
            } else {
                next.setException(task.getException());
            }
        });
        // Flushing here covers a follow-up that had already completed.
        followUpTask.flushIfComplete();
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final Object getResult() {
        synchronized (lock) {
            // The checks run in order: incomplete, canceled, then failed, where the exception is
            // wrapped in a RuntimeException.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Success needs all three: complete, not canceled and no exception.
            return complete && !canceled && exception == null;
        }
    }

    public final void setResult(Object value) {
        synchronized (lock) {
            // A second completion throws, whereas setCanceled returns quietly.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        // Flushing outside the lock means handlers never run while it is held.
        listenerQueue.flush(this);
    }

    public final void setException(Exception value) {
        // A null exception is rejected before locking, so the task stays incomplete.
        if (value == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = value;
        }
        listenerQueue.flush(this);
    }

    public final void setCanceled() {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            canceled = true;
        }
        listenerQueue.flush(this);
    }

    public final void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    /**
     * Handlers waiting for the task; each runs once, on the first flush after the task completed.
     */
    public static final class ListenerQueue {
        private final Object queueLock = new Object();
        /**
         * Created on the first add; null means no handler was ever queued.
         */
        private ArrayDeque<TaskCompletionHandler> queue;

        public final void add(TaskCompletionHandler handler) {
            synchronized (queueLock) {
                if (queue == null) {
                    queue = new ArrayDeque<>();
                }
                queue.add(handler);
            }
        }

        /**
         * Each handler is polled under queueLock and run outside it, so handlers queued while
         * flushing are drained by the same loop, and concurrent flushes never run one handler
         * twice; with A and B queued, A runs, B runs, then the empty poll returns.
         */
        public final void flush(Task task) {
            while (true) {
                TaskCompletionHandler handler;
                synchronized (queueLock) {
                    if (queue == null || (handler = queue.poll()) == null) {
                        return;
                    }
                }
                handler.handleCompletion(task);
            }
        }
    }
}
