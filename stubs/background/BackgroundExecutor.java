// Stand-in for an SDK-internal background executor (SDK not served): members called by app/media/ImageHolder.kt
package background;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }

    public static Executor get() {
        return EXECUTOR;
    }
}
