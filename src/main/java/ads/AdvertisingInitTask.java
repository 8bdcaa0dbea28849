/*
 * Runs once to fetch the advertising info and create the location client, storing both in
 * AdvertisingIdProvider's static fields, then triggers a first location request. It holds the
 * provider's monitor throughout, so the provider's synchronized getters wait instead of using
 * their fallbacks mid-fetch. No failure escapes run; each is only logged.
 */
package ads;

import android.content.Context;

import id.SdkLogger;

public final class AdvertisingInitTask implements Runnable {
    public final d6.k_2 initParams;

    public AdvertisingInitTask(d6.k_2 task) {
        this.initParams = task;
    }

    @Override
    public final void run() {
        try {
            AdvertisingIdProvider provider = (AdvertisingIdProvider) this.initParams.c;
            synchronized (provider) {
                long currentTimeMillis = System.currentTimeMillis();
                // A failed id fetch is only logged: advertisingIdClient keeps its previous value
                // and the location setup below still runs.
                try {
                    AdvertisingIdProvider.advertisingIdClient = p4.b.getAdvertisingIdInfo((Context) this.initParams.b);
                    SdkLogger.getInstance().logTagged("h",
                            "Retrieved Google Advertising id in : " + (System.currentTimeMillis() - currentTimeMillis)
                            + " ms");
                } catch (Exception e) {
                    SdkLogger.getInstance().logWarning("Can not retrieve Google Advertising id due to exception: " + e.getMessage());
                }
                Context applicationContext = ((Context) this.initParams.b).getApplicationContext();
                int api = x5.c_2.a;
                AdvertisingIdProvider.locationClient = new v5.a_2(applicationContext);
                ((AdvertisingIdProvider) this.initParams.c).requestLocation();
            }
        } catch (NoClassDefFoundError e) {
            // The error message can be null, in which case the error's toString is logged instead.
            String message = e.getMessage();
            SdkLogger.getInstance().logWarning("Missing Google play services framework : "
                    + (message == null ? e.toString() : message));
        } catch (Throwable e) {
            // Any other failure lands here, including one from creating the location client or
            // from the first location request.
            SdkLogger.getInstance().logWarning("Can not initialize FusedLocationProviderClient : " + e.toString());
        }
    }
}
