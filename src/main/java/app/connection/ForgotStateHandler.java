package app.connection;

import com.quarilor.android.presentation.common.custom.CustomFormField;
import com.quarilor.android.presentation.ui.connection.ConnectionForgotFragment;

import databinding.FragmentConnectionForgotBinding;
import kotlin.jvm.functions.Function2;

/**
 * Applies one ConnectionUiState to the forgot-password screen. Only an email error and idle are
 * handled, and every other state leaves the view unchanged.
 */
public final class ForgotStateHandler extends ef.h_2 implements Function2 {
    public final ConnectionUiState $state;
    public final ConnectionForgotFragment this$0;

    public ForgotStateHandler(ConnectionUiState connectionUiState, ConnectionForgotFragment connectionForgotFragment, cf.g_2 continuation) {
        super(2, continuation);
        this.$state = connectionUiState;
        this.this$0 = connectionForgotFragment;
    }

    @Override
    public final cf.g_2 create(Object obj, cf.g_2 continuation) {
        return new ForgotStateHandler(this.$state, this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh handler, so every emission captures its own state.
        ForgotStateHandler handler = (ForgotStateHandler) create((zh.w_2) scope, (cf.g_2) continuation);
        ye.w_2 unit = ye.w_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        df.a_2 coroutineSuspended = df.a_2.COROUTINE_SUSPENDED;
        la.c_2.C0(obj);
        ConnectionUiState connectionUiState = this.$state;
        boolean isEmailError = connectionUiState instanceof EmailErrorState;
        ConnectionForgotFragment connectionForgotFragment = this.this$0;
        if (isEmailError) {
            // binding is null-checked before every use, and a null binding ends the handler with a
            // throw instead of touching views.
            FragmentConnectionForgotBinding binding = connectionForgotFragment.binding;
            if (binding == null) {
                la.c_2.D0("binding");
                throw null;
            }
            ((CustomFormField) binding.emailField).setError(((EmailErrorState) connectionUiState).message, true);
        } else if (la.c_2.i(connectionUiState, ConnectionStateConstants.idle)) {
            FragmentConnectionForgotBinding binding = connectionForgotFragment.binding;
            if (binding == null) {
                la.c_2.D0("binding");
                throw null;
            }
            // Idle clears the email error only when one is showing, using null and false to undo
            // the error branch above.
            if (((CustomFormField) binding.emailField).getHasError()) {
                FragmentConnectionForgotBinding currentBinding = connectionForgotFragment.binding;
                if (currentBinding == null) {
                    la.c_2.D0("binding");
                    throw null;
                }
                CustomFormField customFormField = (CustomFormField) currentBinding.emailField;
                la.c_2.t(customFormField, "emailField");
                customFormField.setError(null, false);
            }
        }
        return ye.w_2.a;
    }
}
