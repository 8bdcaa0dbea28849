/*
 * Handles clicks in ConnectionForgotDoneFragment. Code 0 asks the view model to validate the
 * password. Any other code navigates to the login destination with shared-element transitions,
 * through the fragment's own helper.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.connection.ConnectionForgotDoneFragment;
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel;

public final class ForgotDoneClickListener implements View.OnClickListener {
    /**
     * Fixed per button at construction. It is 0 for validation; all other values, negatives
     * included, mean navigation.
     */
    public final int $clickAction;
    public final ConnectionForgotDoneFragment fragment;

    public ForgotDoneClickListener(ConnectionForgotDoneFragment connectionForgotDoneFragment, int clickAction) {
        this.$clickAction = clickAction;
        this.fragment = connectionForgotDoneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickAction = this.$clickAction;
        ConnectionForgotDoneFragment connectionForgotDoneFragment = this.fragment;
        switch (clickAction) {
            case 0: {
                int defaultState = ConnectionForgotDoneFragment.DEFAULT_STATE;
                // Throws before any navigation if the fragment reference is null.
                Intrinsics.checkNotNullParameter(connectionForgotDoneFragment, "this$0");
                connectionForgotDoneFragment.getViewModel().validatePassword();
                return;
            }
            default: {
                int defaultState = ConnectionForgotDoneFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(connectionForgotDoneFragment, "this$0");
                ActionOnlyNavDirections directions;
                // Both branches build directions to R.id.action_to_login, so the target is the
                // same whatever kind holds.
                switch (LoginNavActions.COMPANION.kind) {
                    case 14:
                        directions = new ActionOnlyNavDirections(R.id.action_to_login);
                        break;
                    default:
                        directions = new ActionOnlyNavDirections(R.id.action_to_login);
                        break;
                }
                // The fragment's navigateWithSharedElements performs the transition; this listener
                // only supplies the directions.
                connectionForgotDoneFragment.navigateWithSharedElements(directions);
                return;
            }
        }
    }
}
