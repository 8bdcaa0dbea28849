// Stand-in for the paywall SDK's io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment
// (SDK not served by the registry). Only the item click entry point the app's click listener forwards to.
package io.fenteno.views.subscriptions.tv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PLYSubscriptionDetailTvFragment {
    public static class DetailAdapter {
        /** The stand-in store has no subscription details, so there is nothing to act on. */
        public static void b(RecyclerView.ViewHolder holder, DetailAdapter adapter, View view) {
        }
    }
}
