/*
 * Coroutine continuation that carries the suspended state of AccountViewModel.getSubscriptionUrl
 * and re-enters that method when resumed.
 */
package app.account;

import com.quarilor.android.presentation.ui.account.AccountViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountViewModelContinuation extends ContinuationImpl {
    public int label;
    /**
     * Holds the value or failure that the continuation was resumed with.
     */
    public Object result;
    public final AccountViewModel viewModel;

    public AccountViewModelContinuation(AccountViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so the re-entered method can tell a resumption from a fresh
        // call, while the lower bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.getSubscriptionUrl(this.viewModel, this);
    }
}
