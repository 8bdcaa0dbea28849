/*
 * Implements measurement on top of the OM SDK. start keeps a PixelManager and posts a deferred
 * setup job to the main thread, and injectScript adds the measurement script to ad HTML.
 * createSession builds one AdSession per ad view through SessionStarter, which fills the
 * view-keyed session map on the main thread for getSession to read. createSession returns null
 * until started is true, and it blocks a background caller until the main thread has run the
 * starter.
 */
package app.measurement;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.ads.rd_2;

import ads.MainThread;
import ads.parcel.AdLoadingTracker;

import app.pixel.PixelManager;

import java.util.ArrayList;
import java.util.HashMap;

import jobs.DeferredJob;

import tasks.CountDownTask;

/**
 * The OpenMeasurement SDK implementation that will be used if the OpenMeasurement SDK is at the classpath.
 */
public class OmSdkProvider extends MeasurementProvider {

    /**
     * Returns version as it stands. When it is unset, a CountDownTask runs inline, or on a new
     * thread if called from the main thread, so on that path the result can still be null.
     */
    public static synchronized String getVersion() {
        if (version == null) {
            final CountDownTask countDownTask = new CountDownTask(6);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(countDownTask).start();
            } else {
                countDownTask.run();
            }
        }
        return version;
    }

    public static String version = null;
    public PixelManager omidManager;
    public rd_2 mediaEvents = null;
    public boolean started = false;
    /**
     * Maps each ad view to its AdSession; SessionStarter writes entries and getSession reads them.
     */
    public final HashMap sessions = new HashMap();

    @Override
    public final AdSession getSession(View adView) {
        return (AdSession) sessions.get(adView);
    }

    @Override
    public final void start(Context serviceContext) {
        omidManager = PixelManager.getInstance(serviceContext);
        MainThread.getHandler().post(new DeferredJob(this, serviceContext, "Smartadserver", "7.22.0", 13));
    }

    @Override
    public final String injectScript(String html) {
        // Inserts the script tag before every closing head tag unless the page already references
        // the script. HTML without a closing head tag comes back unchanged.
        return !html.contains("https://apps.sascdn.com/sdk/omsdk/1.4.2/omsdk-v1.min.js") ?
                html.replace("</head>",  "<script src=\"https://apps.sascdn.com/sdk/omsdk/1.4.2/omsdk-v1.min.js\"></script></head>")
                : html;
    }

    @Override
    public final AdSession createSession(
            final View adView,
            final ArrayList obstructionsList,
            final boolean isVideo,
            final boolean isOverlay,
            final AdLoadingTracker listener) {

        if (!started) {
            return null;
        }

        getVersion();

        if (getSession(adView) == null) {

            final SessionStarter sessionStarter = new SessionStarter(
                    OmSdkProvider.this,
                    obstructionsList,
                    adView,
                    isVideo,
                    isOverlay,
                    listener);

            if (Looper.myLooper() == Looper.getMainLooper()) {
                sessionStarter.run();
            } else {
                // Posting and waiting while holding the starter's monitor means the main thread's
                // notify cannot run before wait releases it, so the wake-up is not lost.
                synchronized (sessionStarter) {
                    MainThread.getHandler().post(sessionStarter);

                    try {
                        sessionStarter.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // After an interruption the flag is restored and control falls through to
                        // the map lookup, which may then return null.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        return getSession(adView);
    }
}
