/*
 * Routes a click on the connection login screen to the fragment's ConnectionViewModel. Depending
 * on mode, it runs a direct password check or starts one of two coroutines in the view model's
 * scope.
 */
package app.connection;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.quarilor.android.presentation.ui.connection.ConnectionLoginFragment;
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel;

public final class ConnectionClickListener2 implements View.OnClickListener {
    // Selects which button this listener handles.
    public final int mode;
    public final ConnectionLoginFragment fragment;

    /**
     * The int argument becomes mode: 0 validates the password, 1 loads the school login, and any
     * other value sets the credentials.
     */
    public ConnectionClickListener2(ConnectionLoginFragment connectionLoginFragment, int i) {
        this.mode = i;
        this.fragment = connectionLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        ConnectionLoginFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                int i = ConnectionLoginFragment.UNSET;
                // Called directly rather than through a coroutine, so it runs before onClick
                // returns.
                fragment.getViewModel().validatePassword();
                return;
            }
            case 1: {
                int i = ConnectionLoginFragment.UNSET;
                ConnectionViewModel viewModel = fragment.getViewModel();
                // Launched in viewModelScope, so the job is cancelled when the view model is
                // cleared rather than when the fragment's view goes away. DEFAULT start schedules
                // it immediately.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnectionViewModel$loadLoginForSchool$1(viewModel, null));
                return;
            }
            default: {
                int i = ConnectionLoginFragment.UNSET;
                ConnectionViewModel viewModel = fragment.getViewModel();
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnectionViewModel$setCredentials$1(viewModel, null));
                return;
            }
        }
    }
}
