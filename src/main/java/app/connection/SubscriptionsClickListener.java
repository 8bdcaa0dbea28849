/*
 * Dispatches a click by the action code fixed at construction. Code 1 hands the clicked view to
 * PLYSubscriptionsFragment.l, and any other nonzero code hands it to PLYSubscriptionsTvFragment.k.
 * Code 0 returns after reading a fragment constant.
 */
package app.connection;

import android.view.View;

import com.quarilor.android.presentation.ui.connection.ConnectionForgotFragment;

import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;

public final class SubscriptionsClickListener implements View.OnClickListener {
    /**
     * The listener holds no fragment reference; the clicked view is the only input it passes on.
     */
    public final int $clickAction;

    public SubscriptionsClickListener(int clickAction) {
        this.$clickAction = clickAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Negative codes also take the default branch.
        switch (this.$clickAction) {
            case 0: {
                int defaultState = ConnectionForgotFragment.DEFAULT_STATE;
                return;
            }
            case 1:
                PLYSubscriptionsFragment.l(view);
                return;
            default:
                PLYSubscriptionsTvFragment.k(view);
                return;
        }
    }
}
