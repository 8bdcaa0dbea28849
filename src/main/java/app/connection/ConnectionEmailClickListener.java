/*
 * Routes a click from a ConnectionEmailFragment view to its view model. The listener keeps the
 * fragment and an action code from construction, and onClick uses the code to choose which
 * validation call to make.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.quarilor.android.presentation.ui.connection.ConnectionEmailFragment;

public final class ConnectionEmailClickListener implements View.OnClickListener {
    /**
     * A value of 0 runs password validation; every other value, negatives included, runs email
     * validation.
     */
    public final int $clickAction;
    public final ConnectionEmailFragment fragment;

    public ConnectionEmailClickListener(ConnectionEmailFragment connectionEmailFragment, int clickAction) {
        this.$clickAction = clickAction;
        this.fragment = connectionEmailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickAction = this.$clickAction;
        ConnectionEmailFragment connectionEmailFragment = this.fragment;
        switch (clickAction) {
            case 0: {
                int defaultState = ConnectionEmailFragment.DEFAULT_STATE;
                // Throws if the stored fragment is null, before the view model is reached.
                Intrinsics.checkNotNullParameter(connectionEmailFragment, "this$0");
                connectionEmailFragment.getViewModel().validatePassword();
                return;
            }
            default: {
                int defaultState = ConnectionEmailFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(connectionEmailFragment, "this$0");
                connectionEmailFragment.getViewModel().validateEmail();
                return;
            }
        }
    }
}
