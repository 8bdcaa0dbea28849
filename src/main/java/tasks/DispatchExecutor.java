/*
 * Routes runnables by mode: modes 0 and 1 post to a handler bound to the main looper. The
 * ExecutorService constructor sets mode 2 and passes each runnable to that service wrapped in a
 * WrappedRunnable.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import b2.WrappedRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DispatchExecutor implements Executor {
    public final int mode;
    public final Object target;

    public DispatchExecutor(int mode) {
        this.mode = mode;
        // Every int mode except 1 gets an s5.LooperHandler as target; only mode 1 gets a plain
        // Handler.
        if (mode != 1) {
            this.target = new s5.LooperHandler(Looper.getMainLooper());
            return;
        }
        this.target = new Handler(Looper.getMainLooper());
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Handler) obj).post(runnable);
                return;
            case 1:
                ((Handler) obj).post(runnable);
                return;
            default:
                ((Executor) obj).execute(new WrappedRunnable(runnable));
                return;
        }
    }

    public DispatchExecutor(ExecutorService executorService) {
        this.mode = 2;
        this.target = executorService;
    }
}
