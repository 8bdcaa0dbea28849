/*
 * Renders one ConnectionUiState onto the email field of ConnectionForgotFragment as a coroutine
 * body. The state and fragment are captured at construction. create copies them into a fresh
 * instance, and invoke builds that instance and runs invokeSuspend straight away. invokeSuspend
 * shows an error for an email error state and clears a visible one for the idle state. It has no
 * suspension points, so each run finishes within the caller's call.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import com.quarilor.android.presentation.common.custom.CustomFormField;
import com.quarilor.android.presentation.ui.connection.ConnectionForgotFragment;

import app.databinding.DetailScreenBinding;
import kotlin.jvm.functions.Function2;

public final class ForgotStateHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured once; later states need a new handler instance.
     */
    public final ConnectionUiState $state;
    public final ConnectionForgotFragment this$0;

    public ForgotStateHandler(ConnectionUiState connectionUiState, ConnectionForgotFragment connectionForgotFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = connectionUiState;
        this.this$0 = connectionForgotFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ForgotStateHandler(this.$state, this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope argument and binds the new instance to the given continuation.
        ForgotStateHandler handler = (ForgotStateHandler) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure($result);
        ConnectionUiState connectionUiState = this.$state;
        boolean isEmailError = connectionUiState instanceof EmailErrorState;
        ConnectionForgotFragment connectionForgotFragment = this.this$0;
        if (isEmailError) {
            DetailScreenBinding binding = connectionForgotFragment.binding;
            // A null binding throws UninitializedPropertyAccessException rather than silently
            // skipping the update.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((CustomFormField) binding.footer).setError(((EmailErrorState) connectionUiState).message, true);
        } else if (Intrinsics.areEqual(connectionUiState, ConnectionStateConstants.idle)) {
            // Matches the idle constant by equals. Any state other than idle or an email error
            // falls through with no change.
            DetailScreenBinding binding = connectionForgotFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Clears only when an error is showing, so repeated idle states do nothing.
            if (((CustomFormField) binding.footer).getHasError()) {
                DetailScreenBinding currentBinding = connectionForgotFragment.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CustomFormField customFormField = (CustomFormField) currentBinding.footer;
                Intrinsics.checkNotNullExpressionValue(customFormField, "emailField");
                // Passing a null message with false clears the error; EmailErrorState passes true
                // when it sets one.
                customFormField.setError(null, false);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
