package app.ui.state;

import io.fenteno.google.BillingRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 and mode 1 pass the action to Intrinsics.checkNotNullParameter with a different label, then invoke it. Any other
 * mode hands the action to BillingRepository.RetryPolicies.a and does not invoke it here.
 */
public final class ActionRunner implements Runnable {
    public final int mode;
    public final Function0 action;

    public ActionRunner(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Function0 action = this.action;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(action, "$action");
                action.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(action, "$completion");
                action.invoke();
                return;
            default:
                BillingRepository.RetryPolicies.a(action);
                return;
        }
    }
}
