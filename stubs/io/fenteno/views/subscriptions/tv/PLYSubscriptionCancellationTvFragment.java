// Stand-in for the paywall SDK's io.fenteno.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment
// (SDK not served by the registry). Only the item click entry point the app's click listener forwards to.
package io.fenteno.views.subscriptions.tv;

import android.view.View;

public class PLYSubscriptionCancellationTvFragment {
    public static class HolderReason {
    }

    public static class ReasonAdapter {
        /** The stand-in store has no subscription to cancel, so a reason click does nothing. */
        public static void b(ReasonAdapter adapter, HolderReason holder, View view) {
        }
    }
}
