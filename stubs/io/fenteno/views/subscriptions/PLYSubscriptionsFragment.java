// Stand-in for the paywall SDK's io.fenteno.views.subscriptions.PLYSubscriptionsFragment (SDK not
// served by the registry). Only the click entry points the app's click listeners forward to.
package io.fenteno.views.subscriptions;

import android.view.View;

import io.fenteno.models.PLYSubscriptionData;

public class PLYSubscriptionsFragment {
    /** A click in the subscriptions screen (SubscriptionsClickListener); the stand-in has no screen. */
    public static void l(View view) {
    }

    public static class Adapter {
        /** The stand-in store has no subscriptions, so there is no item to open. */
        public static void a(Adapter adapter, PLYSubscriptionData subscription, View view) {
        }
    }
}
