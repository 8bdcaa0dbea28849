/*
 * Handles the result of an asynchronous OkHttp pixel call. Successful responses and 404 responses
 * are only logged. Any other outcome hands the stored PendingUrl back to PixelManager.enqueue so
 * the call is tried again later, provided retryWindow is positive and the failure is not a
 * cleartext refusal. Error responses are routed through onFailure with a plain IOException, which
 * never matches the cleartext test, so they are retried whenever the window allows.
 */
package app.pixel;

import java.io.IOException;
import java.net.UnknownServiceException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import id.SdkLogger;

public final class PixelCallback implements Callback {

    public final PixelManager client;

    public final PendingUrl request;
    /**
     * Zero or a negative value turns retrying off for every kind of failure.
     */
    public final long retryWindow;

    public final String url;

    public PixelCallback(PixelManager pixelManager, long retryWindow, String url, PendingUrl pendingUrl) {
        this.client = pixelManager;
        this.retryWindow = retryWindow;
        this.url = url;
        this.request = pendingUrl;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException exception) {
        // A call refused as cleartext would fail the same way again, so it is not retried.
        if (this.retryWindow > 0 && !(exception instanceof UnknownServiceException && exception.getMessage() != null
                && exception.getMessage().toLowerCase().startsWith("cleartext"))) {
            SdkLogger.getInstance().logTagged("c", "Pixel call fail. Will retry to call url later :" + this.url);
            // The same PendingUrl object is queued again, so its timestamp stays as it was first
            // recorded.
            this.client.enqueue(this.request);
            return;
        }
        SdkLogger.getInstance().logTagged("c", "Pixel call fail. Retry not allowed:" + this.url);
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            SdkLogger.getInstance().logTagged("c", "Successfully called URL: " + this.url);
        } else if (response.code() == 404) {
            SdkLogger.getInstance().logTagged("c", "Dropped URL because of 404 error: " + this.url);
        } else {
            // For example, a 500 response reaches this line and is queued for retry when
            // retryWindow is positive; a 404 response never is.
            onFailure(call, new IOException());
        }
        // The response is closed on every branch, including after a retry was queued, and any
        // error from close is ignored.
        try {
            response.close();
        } catch (Exception e) {
        }
    }
}
