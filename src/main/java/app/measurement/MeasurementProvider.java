/*
 * Defines the measurement operations (starting, script injection, and per-view session creation
 * and lookup). It lazily picks one process-wide implementation: the OM SDK provider when it can be
 * loaded and instantiated, otherwise a do-nothing fallback.
 */
package app.measurement;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import ads.parcel.AdLoadingTracker;

public abstract class MeasurementProvider {

    public static MeasurementProvider instance;

    public static synchronized MeasurementProvider getInstance() {
        if (instance == null) {
            try {
                // touches the provider class before instantiating it
                String version = OmSdkProvider.version;
                // Any exception from touching or instantiating the provider class falls back to
                // NoOpMeasurement, so the first call leaves instance non-null.
                instance = OmSdkProvider.class.newInstance();
            } catch (Exception e) {
                instance = new NoOpMeasurement();
            }
        }
        return instance;
    }

    public abstract void start(Context serviceContext);

    public abstract String injectScript(String html);

    public abstract AdSession createSession(
            View adView,
            ArrayList obstructionList,
            boolean isVideo,
            boolean isOverlay,
            AdLoadingTracker listener
    );

    public abstract AdSession getSession(View adView);
}
