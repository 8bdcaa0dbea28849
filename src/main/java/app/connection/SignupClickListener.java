/*
 * Dispatches signup-screen clicks from ConnectionSignupFragment using the action code fixed at
 * construction. Depending on the code, it calls the view model directly, starts a coroutine in the
 * view model's scope, or uses the navigation controller.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import com.quarilor.android.presentation.ui.connection.ConnectionSignupFragment;
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel;

import connection.SignupTask;

/**
 * One listener for three signup buttons. 0 validates the password, 1 launches SignupTask in
 * the view model's scope, and any other value pops the back stack.
 */
public final class SignupClickListener implements View.OnClickListener {
    /**
     * Any value above 1, or below 0, reaches the default branch.
     */
    public final int $clickAction;
    public final ConnectionSignupFragment fragment;

    public SignupClickListener(ConnectionSignupFragment connectionSignupFragment, int clickAction) {
        this.$clickAction = clickAction;
        this.fragment = connectionSignupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickAction = this.$clickAction;
        ConnectionSignupFragment connectionSignupFragment = this.fragment;
        switch (clickAction) {
            case 0: {
                int defaultState = ConnectionSignupFragment.DEFAULT_STATE;
                // Throws if the fragment reference is null, before touching the view model.
                Intrinsics.checkNotNullParameter(connectionSignupFragment, "this$0");
                connectionSignupFragment.getViewModel().validatePassword();
                return;
            }
            case 1: {
                int defaultState = ConnectionSignupFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(connectionSignupFragment, "this$0");
                ConnectionViewModel model = connectionSignupFragment.getViewModel();
                // Launched in the view model's scope with an empty context and default start. The
                // task therefore outlives this click and is cancelled when the view model is
                // cleared. SignupTask receives the view model and a null continuation.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignupTask(model, null));
                return;
            }
            default: {
                int defaultState = ConnectionSignupFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(connectionSignupFragment, "this$0");
                // findNavController throws if this fragment is not hosted by a navigation host.
                FragmentKt.findNavController(connectionSignupFragment).popBackStack();
                return;
            }
        }
    }
}
