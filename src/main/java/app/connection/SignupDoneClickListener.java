/*
 * Handles clicks in ConnectionSignupDoneFragment by action code. Code 0 runs password validation
 * on the view model. Any other code launches SignupDoneCoroutine in the view model's scope.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.quarilor.android.presentation.ui.connection.ConnectionSignupDoneFragment;
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel;

public final class SignupDoneClickListener implements View.OnClickListener {
    /**
     * 0 selects validation, and every other value selects the coroutine launch.
     */
    public final int $clickAction;
    public final ConnectionSignupDoneFragment fragment;

    public SignupDoneClickListener(ConnectionSignupDoneFragment connectionSignupDoneFragment, int clickAction) {
        this.$clickAction = clickAction;
        this.fragment = connectionSignupDoneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickAction = this.$clickAction;
        ConnectionSignupDoneFragment connectionSignupDoneFragment = this.fragment;
        switch (clickAction) {
            case 0: {
                int unset = ConnectionSignupDoneFragment.UNSET;
                // Fails on a null fragment. The view model is then read through
                // viewModel.getValue() and cast to ConnectionViewModel.
                Intrinsics.checkNotNullParameter(connectionSignupDoneFragment, "this$0");
                ((ConnectionViewModel) connectionSignupDoneFragment.viewModel.getValue()).validatePassword();
                return;
            }
            default: {
                int unset = ConnectionSignupDoneFragment.UNSET;
                Intrinsics.checkNotNullParameter(connectionSignupDoneFragment, "this$0");
                ConnectionViewModel viewModel = (ConnectionViewModel) connectionSignupDoneFragment.viewModel.getValue();
                // Started with no extra context and default start. It runs in the view model's
                // scope and is cancelled when that scope ends.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignupDoneCoroutine(viewModel, null));
                return;
            }
        }
    }
}
