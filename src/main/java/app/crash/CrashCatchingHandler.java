/*
 * Reports an uncaught throwable through the crash listener, then passes the same thread and
 * throwable to the handler that was installed before. Reporting therefore runs ahead of normal
 * crash handling and does not replace it.
 */
package app.crash;

import tv.teads.sdk.utils.logger.TeadsLog;
import kotlin.jvm.internal.Intrinsics;

public final class CrashCatchingHandler implements Thread.UncaughtExceptionHandler {
    public final app.crash.CrashHandler crashListener;
    /**
     * May be null. In that case nothing runs after reporting, and the thread's crash is not passed
     * on.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashCatchingHandler(app.crash.CrashHandler crashHandler, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        Intrinsics.checkNotNullParameter(crashHandler, "crashListener");
        this.crashListener = crashHandler;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        Intrinsics.checkNotNullParameter(thread, "thread");
        Intrinsics.checkNotNullParameter(th, "throwable");
        // The finally block makes the previous handler run even if reporting throws an Error,
        // which the inner catch of Exception does not absorb.
        try {
            try {
                ((CrashReporter) this.crashListener).reportCrash(th);
            } catch (Exception e) {
                // Reporting failures are logged and swallowed, so they never replace the original
                // throwable that goes on to the previous handler.
                TeadsLog.e("TeadsUncaughtExceptionHandler", "An error occurred in the uncaught exception handler", e);
            }
        } finally {
            TeadsLog.d("TeadsUncaughtExceptionHandler", "TeadsCrashReporter completed exception processing. Invoking default exception handler.");
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, th);
            }
        }
    }
}
