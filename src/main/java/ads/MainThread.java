package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

/**
 * Process-wide helpers of the ad SDK: the application context, a main-thread handler and the
 * shared HTTP client.
 */
public final class MainThread {
    public static Context contextRef;
    private static Handler handler;
    private static OkHttpClient httpClient;

    private MainThread() {
    }

    /** Keeps the application context of the given context. */
    public static synchronized void setContext(Context context) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            contextRef = applicationContext != null ? applicationContext : context;
        }
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** The shared client; every SDK call goes through it. */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    public static OkHttpClient getInstance() {
        return getHttpClient();
    }

    /** A client for one component, sharing the connection pool of the shared client. */
    public static OkHttpClient create() {
        return getHttpClient().newBuilder().build();
    }
}
