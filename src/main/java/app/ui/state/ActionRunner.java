package app.ui.state;

import io.fenteno.google.BillingRepository;

import kotlin.jvm.functions.Function0;

import la.c_2;

/**
 * Mode 0 and mode 1 pass the action to c_2.u with a different label, then invoke it. Any other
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
                c_2.u(action, "$action");
                action.invoke();
                return;
            case 1:
                c_2.u(action, "$completion");
                action.invoke();
                return;
            default:
                BillingRepository.RetryPolicies.a(action);
                return;
        }
    }
}
