/*
 * Click handler that sends every click to the given ConnectionFragment's navigateBack.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.quarilor.android.presentation.ui.connection.ConnectionFragment;

public final class ConnectionClickListener implements View.OnClickListener {

    public final int action;
    public final ConnectionFragment fragment;

    public ConnectionClickListener(ConnectionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same calls, so every action value, 0 or any other, ends in
        // navigateBack. checkNotNullParameter rejects a null fragment before that call.
        switch (action) {
            case 0 -> {
                int emailId = ConnectionFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateBack();
            }
            default -> {
                int i = ConnectionFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateBack();
            }
        }
    }
}
