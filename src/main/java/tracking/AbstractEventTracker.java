/*
 * Base for trackers that queue timestamped events taken from the inherited events list and send
 * each one once a supplied time reaches it. It also sends plain requests that carry an event value
 * derived from elapsedTime. Every send adds defaultParams, built from the SDK context and display
 * settings. The queue and send methods share the instance lock.
 */
package tracking;

import analytics.ArticleQueryCallable;
import analytics.BaseTracker;
import analytics.InsertionAdapter;

import android.content.Context;

import smartdisplay.SmartDisplayConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import m6.d_2;

import params.TrackingParams;

import sdk.SdkContext;
import sdk.SpotlightController;
import ads.TaggedHolder;

import session.TrackingSession;

public abstract class AbstractEventTracker extends BaseTracker {
    public long elapsedTime;
    public final boolean enabled;
    public final ArrayList pendingEvents;

    public AbstractEventTracker(TrackingSession trackingSession, boolean enabled) {
        super(trackingSession, new HashMap());
        // pendingEvents must exist before sortPending runs, because sortPending appends to it.
        // enabled is assigned afterwards, so it still reads false during that call.
        this.pendingEvents = new ArrayList();
        this.elapsedTime = 0L;
        sortPending();
        this.enabled = enabled;
    }

    public final HashMap buildEventParams() {
        HashMap hashMap = new HashMap();
        // When enabled is true the value is always -1. Otherwise milliseconds are converted to
        // seconds; for example, an elapsedTime of 2500 gives "2.5".
        hashMap.put("num1={[eventValue]}", this.enabled ? "-1" : (this.elapsedTime / 1000.0f) + "");
        return hashMap;
    }

    public static HashMap defaultParams() {
        String str;
        Context context = SdkContext.context;
        if (context != null) {
            // Without a context, the tag passed to TrackingParams.build is null.
            str = (String) TaggedHolder.getInstance(context).tertiary;
        } else {
            str = null;
        }
        return TrackingParams.build(str, SmartDisplayConfig.getInstance().getSettings());
    }

    public final synchronized void sortPending() {
        for (InsertionAdapter event : (ArrayList<InsertionAdapter>) events) {
            // Events with a negative timestamp never enter the queue.
            if ((event instanceof ArticleQueryCallable) && ((ArticleQueryCallable) event).getTimestamp() >= 0) {
                this.pendingEvents.add((ArticleQueryCallable) event);
            }
        }
        Collections.sort(this.pendingEvents, new d_2(this, 2));
    }

    // Sends every pending event whose timestamp has been reached.
    public final synchronized void flushPending(long time, HashMap hashMap) {
        if (this.pendingEvents.size() <= 0) {
            return;
        }
        // The loop relies on the order set by sortPending. With heads at 1000 and 3000 and a time
        // of 2000, only the first event is sent, and the loop stops at 3000.
        while (this.pendingEvents.size() > 0 && time >= ((ArticleQueryCallable) this.pendingEvents.get(0)).getTimestamp()) {
            sendEvent((InsertionAdapter) this.pendingEvents.get(0), hashMap, defaultParams());
            ArrayList arrayList = this.pendingEvents;
            arrayList.remove(arrayList.get(0));
        }
    }

    public final void track(SpotlightController spotlightController) {
        trackWithParams(spotlightController, buildEventParams());
    }

    public final synchronized void trackWithParams(SpotlightController spotlightController, HashMap hashMap) {
        sendRequest(spotlightController.data, hashMap, defaultParams());
    }
}
