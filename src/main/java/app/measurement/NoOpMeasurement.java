/*
 * Fallback implementation whose operations do nothing: start has no effect, injectScript hands the
 * HTML back unchanged, and both session methods return null. Callers must therefore handle a null
 * session.
 */
package app.measurement;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import ads.parcel.AdLoadingTracker;

public final class NoOpMeasurement extends MeasurementProvider {

    public NoOpMeasurement(){
    }

    @Override
    public final AdSession getSession(View adView) {
        return null;
    }

    @Override
    public final void start(Context serviceContext) {
        // nothing here
    }

    @Override
    public final String injectScript(String html) {
        return html;
    }


    @Override
    public final AdSession createSession(
            View adView,
            ArrayList obstructionsList,
            boolean isVideo,
            boolean isOverlay,
            AdLoadingTracker listener) {
        return null;
    }
}
