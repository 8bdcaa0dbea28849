/*
 * Groups what one ad call needs: a timer, a callback executor, the context, a request setup built
 * from that context, and the request now in flight.
 */
package app.adcall;

import android.content.Context;

import java.util.Timer;

import ads.parcel.AdCallbackExecutor;
import okhttp3.Call;

public final class AdManager {

    public static final int logTag;
    public final AdCallbackExecutor callbackExecutor;
    public final Context context;
    public final Timer timer;
    public final AdRequestSetup requestSetup;
    /**
     * AdTimeoutTask reads and cancels this while locked on this AdManager, and only when it still
     * holds the request that task was made for.
     */
    public Call currentRequest;

    static {
        logTag = 0;
    }

    public AdManager(Context context) {
        timer = new Timer();
        callbackExecutor = new AdCallbackExecutor(2);
        this.context = context;
        requestSetup = new AdRequestSetup(context);
    }
}
