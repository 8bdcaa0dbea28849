/*
 * Shared executors; backgroundExecutor carries the listeners TaskRunnable attaches to chained
 * tasks.
 */
package tasks;

import u0.ModeExecutor;

public abstract class TaskExecutors {
    public static final ModeExecutor backgroundExecutor = new ModeExecutor(2);
    public static final DispatchExecutor mainThreadExecutor = new DispatchExecutor(0);
}
