// Stand-in for Retrofit's package-private executor callback call (SDK not served): members called by ads/DataHolder.kt
package calls;

import java.util.concurrent.Executor;
import retrofit2.Call;

public class ExecutorCallbackCall {
    public final Executor callbackExecutor;
    public final Call<?> delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, Call<?> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }
}
