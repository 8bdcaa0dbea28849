/*
 * Supplies the ad SDK with the device advertising id, the ad-tracking limit flag and a last known
 * location. It keeps these in static fields, two of which AdvertisingInitTask fills on a later
 * run. Until they are filled, the getters fall back to Settings.Secure. The constructor only posts
 * setup work to the main-thread handler, so calls made right after construction see the fallbacks.
 * All public methods lock the instance, the same monitor AdvertisingInitTask holds while fetching,
 * so a call made during a fetch waits for it to finish.
 */
package ads;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;

import tasks.o_2;

import f9.z_2;

import id.SdkLogger;

import location.LocationCallback;

public final class AdvertisingIdProvider implements BatchManager {
    public static p4.a_2 advertisingIdClient;
    public static x5.a_2 locationClient;
    public static Location lastLocation;

    public AdvertisingIdProvider(Context context) {
        MainThread.getHandler().post(new d6.k_2(13, this, context));
    }

    public final synchronized String getAdvertisingId(Context context) {
        p4.a_2 info = advertisingIdClient;
        if (info != null) {
            return info.getId();
        }
        // Reached only while no advertising info has been stored. A missing setting yields null
        // from getString, and an exception is logged and also yields null.
        try {
            return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
        } catch (Exception e) {
            SdkLogger.getInstance().logWarning("Can not retrieve Advertising id due to exception: " + e.getMessage());
            return null;
        }
    }

    public final synchronized Location requestLocation() {
        o_2 task;
        long currentTimeMillis = System.currentTimeMillis();
        x5.a_2 currentClient = locationClient;
        // With no location client, either before AdvertisingInitTask has run or after its setup
        // failed, no request is made.
        if (currentClient != null) {
            g5.f_2 googleApi = (v5.a_2) currentClient;
            h5.k_2 requestBuilder = new h5.k_2((Object) null);
            requestBuilder.e = z_2.o;
            requestBuilder.d = 2414;
            task = googleApi.c(0, requestBuilder.b());
        } else {
            task = null;
        }
        // The request completes asynchronously through LocationCallback, so the value returned
        // below is whatever lastLocation already holds, null until something assigns it, never the
        // result of this call.
        if (task != null) {
            task.c(d6.i_2.a, new LocationCallback(currentTimeMillis, this));
        }
        return lastLocation;
    }

    public final synchronized boolean isAdTrackingLimited(Context context) {
        p4.a_2 info = advertisingIdClient;
        if (info != null) {
            return info.isLimitAdTrackingEnabled();
        }
        boolean limited = false;
        try {
            // Any nonzero value counts as limited. A failure such as the setting being absent
            // yields false instead of propagating.
            if (Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking") != 0) {
                limited = true;
            }
            return limited;
        } catch (Exception e) {
            return false;
        }
    }
}
