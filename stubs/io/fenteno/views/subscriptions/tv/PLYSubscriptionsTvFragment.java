// Stand-in for the paywall SDK's io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment (SDK
// not served by the registry). Only the item click entry point the app's click listener forwards to.
package io.fenteno.views.subscriptions.tv;

import android.view.View;

import io.fenteno.models.PLYSubscriptionData;

public class PLYSubscriptionsTvFragment {
    public static class Adapter {
        /** The stand-in store has no subscriptions, so there is no item to open. */
        public static void a(Adapter adapter, PLYSubscriptionData subscription, View view) {
        }
    }
}
