// Stand-in for Play services measurement internal task helpers (SDK not served): members called by app/session/SessionController.kt, ads/DataHolder.kt and app/connection2/MultiTask.java
package com.google.android.gms.internal.measurement;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import tasks.Task;
import tasks.TaskImpl;

public final class a4_2 {
    private a4_2() {
    }

    /** A task already completed with result. */
    public static <T> TaskImpl<T> o(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }

    /** A task completed (with a null result) once every task in tasks has completed. */
    public static TaskImpl<Object> v(List<? extends Task> tasks) {
        TaskImpl<Object> all = new TaskImpl<>();
        if (tasks.isEmpty()) {
            all.setResult(null);
            return all;
        }
        AtomicInteger left = new AtomicInteger(tasks.size());
        for (Task task : tasks) {
            task.addOnCompleteListener(Runnable::run, done -> {
                if (left.decrementAndGet() == 0) {
                    all.setResult(null);
                }
                return null;
            });
        }
        return all;
    }
}
