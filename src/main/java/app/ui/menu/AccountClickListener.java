/*
 * Click handler that launches an account coroutine in the view model's scope, with the action code
 * picking which one. Action 0 starts EmitAccountEventCoroutine and any other code starts
 * ForgotPasswordCoroutine. Both branches cast the stored AccountActions to AccountViewModel, so
 * any other implementation fails with a ClassCastException on click.
 */
package app.ui.menu;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.account.EmitAccountEventCoroutine;
import app.account.ForgotPasswordCoroutine;

import async.CoroutineLauncher;

import com.quarilor.android.presentation.ui.account.AccountViewModel;
import com.quarilor.android.presentation.ui.account.custom.UserAccountState;

public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final AccountActions accountViewModel;

    public AccountClickListener(AccountActions viewModel, int action) {
        this.action = action;
        this.accountViewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int event = UserAccountState.DEFAULT_VALUE;
                AccountViewModel viewModel = (AccountViewModel) this.accountViewModel;
                // getClass() only serves as a null check here, so a null view model throws before
                // anything is launched.
                viewModel.getClass();
                // Because the coroutine runs in viewModelScope, it is cancelled when the view
                // model is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new EmitAccountEventCoroutine(viewModel, null), 3);
                return;
            }
            default: {
                int event2 = UserAccountState.DEFAULT_VALUE;
                AccountViewModel viewModel3 = (AccountViewModel) this.accountViewModel;
                viewModel3.getClass();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel3), null, 0, new ForgotPasswordCoroutine(viewModel3, null), 3);
                return;
            }
        }
    }
}
