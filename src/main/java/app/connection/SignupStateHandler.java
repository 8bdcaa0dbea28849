/*
 * Renders one ConnectionUiState onto ConnectionSignupFragment as a coroutine body that never
 * suspends. create copies the captured state and fragment into a new instance, and invoke runs it
 * immediately. invokeSuspend tests the state against each case in order: navigation for
 * EmptyConnectionState and DefaultConnectionState, an email error being set or cleared, a password
 * error being set or cleared, and the colours of the three password-rule labels. A state that
 * matches none of the cases leaves the screen unchanged.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import androidx.navigation.ActionOnlyNavDirections;

import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.CustomFormField;
import com.quarilor.android.presentation.ui.connection.ConnectionSignupFragment;

import databinding.FragmentAccountConnectionSignupBinding;
import directions.DirectionsCompanion;
import kotlin.jvm.functions.Function2;
import app.ui.ContextColors;

public final class SignupStateHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This single captured value is what each run renders; it is never re-read from the view
     * model.
     */
    public final ConnectionUiState $state;
    public final ConnectionSignupFragment this$0;

    public SignupStateHandler(ConnectionUiState connectionUiState, ConnectionSignupFragment connectionSignupFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = connectionUiState;
        this.this$0 = connectionSignupFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SignupStateHandler(this.$state, this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast. The new instance is tied to the passed continuation and
        // run straight away.
        SignupStateHandler handler = (SignupStateHandler) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure instead of a value.
        ResultKt.throwOnFailure($result);
        ConnectionUiState connectionUiState = this.$state;
        boolean isEmpty = connectionUiState instanceof EmptyConnectionState;
        ConnectionSignupFragment connectionSignupFragment = this.this$0;
        // An EmptyConnectionState sends the user back to the login destination.
        if (isEmpty) {
            ActionOnlyNavDirections directions;
            // Each branch builds action_to_login directions, so the target is the same whatever
            // kind holds.
            switch (SignupNavActions.COMPANION.kind) {
                case 14:
                    directions = new ActionOnlyNavDirections(R.id.action_to_login);
                    break;
                default:
                    directions = new ActionOnlyNavDirections(R.id.action_to_login);
                    break;
            }
            // Uses the fragment's shared-element navigation rather than a plain NavController
            // navigate.
            connectionSignupFragment.navigateWithSharedElements(directions);
        } else if (connectionUiState instanceof DefaultConnectionState) {
            DirectionsCompanion companion = SignupNavActions.COMPANION;
            // A DefaultConnectionState moves forward to the signup-done destination.
            connectionSignupFragment.navigateWithSharedElements(new ActionOnlyNavDirections(R.id.action_to_signup_done));
        } else if (connectionUiState instanceof EmailErrorState) {
            FragmentAccountConnectionSignupBinding binding = connectionSignupFragment.binding;
            // Every branch re-checks binding; a null binding throws
            // UninitializedPropertyAccessException instead of skipping the update.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String message = ((EmailErrorState) connectionUiState).message;
            // The message goes only to the email field; the password field is untouched.
            binding.emailField.setError(message, true);
        } else if (Intrinsics.areEqual(connectionUiState, ConnectionStateConstants.idle)) {
            // Reached only for a state equal to ConnectionStateConstants.idle, which clears a
            // visible email error.
            FragmentAccountConnectionSignupBinding binding = connectionSignupFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Skips the clear when no error is showing, so repeated idle states do nothing.
            if (binding.emailField.getHasError()) {
                FragmentAccountConnectionSignupBinding currentBinding = connectionSignupFragment.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CustomFormField customFormField = currentBinding.emailField;
                Intrinsics.checkNotNullExpressionValue(customFormField, "emailField");
                // A null message with false removes the error shown by the EmailErrorState branch.
                customFormField.setError(null, false);
            }
        } else if (connectionUiState instanceof PasswordErrorState) {
            FragmentAccountConnectionSignupBinding binding = connectionSignupFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The password error message comes from the state, and updateFieldColors(true) then
            // restyles the fields to match.
            String message = ((PasswordErrorState) connectionUiState).message;
            binding.passwordField.setError(message, true);
            connectionSignupFragment.updateFieldColors(true);
        } else if (Intrinsics.areEqual(connectionUiState, ConnectionStateConstants.busy)) {
            // The busy constant clears a password error; an email error is left as it is.
            FragmentAccountConnectionSignupBinding binding = connectionSignupFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Only an existing error triggers both the clear and the updateFieldColors(false)
            // call, keeping the colours in step with the error shown.
            if (binding.passwordField.getHasError()) {
                FragmentAccountConnectionSignupBinding currentBinding = connectionSignupFragment.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CustomFormField customFormField2 = currentBinding.passwordField;
                Intrinsics.checkNotNullExpressionValue(customFormField2, "passwordField");
                customFormField2.setError(null, false);
                connectionSignupFragment.updateFieldColors(false);
            }
        } else if (connectionUiState instanceof PasswordValidationState) {
            // Each rule flag picks black when the rule is met and greyMedium when it is not, with
            // one label per rule.
            PasswordValidationState validationState = (PasswordValidationState) connectionUiState;
            int defaultState = ConnectionSignupFragment.DEFAULT_STATE;
            // Colours are resolved through requireContext(), which throws if the fragment has no
            // context.
            int validColor = ContextColors.getColor(R.color.black, connectionSignupFragment.requireContext());
            int invalidColor = ContextColors.getColor(R.color.greyMedium, connectionSignupFragment.requireContext());
            FragmentAccountConnectionSignupBinding binding = connectionSignupFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // For example, hasCount true and hasLetter false colour the count label black and the
            // letter label greyMedium.
            int countColor = validationState.hasCount ? validColor : invalidColor;
            binding.passwordCheckCount.setTextColor(countColor);
            FragmentAccountConnectionSignupBinding letterBinding = connectionSignupFragment.binding;
            if (letterBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int letterColor = validationState.hasLetter ? validColor : invalidColor;
            letterBinding.passwordCheckLetter.setTextColor(letterColor);
            FragmentAccountConnectionSignupBinding numberBinding = connectionSignupFragment.binding;
            if (numberBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The test is written negated, but the mapping is the same: hasNumber true gives
            // validColor, and false gives invalidColor.
            int numberColor = !validationState.hasNumber ? invalidColor : validColor;
            numberBinding.passwordCheckNumber.setTextColor(numberColor);
        }
        // Returns Unit for every state, including states that match no branch.
        return kotlin.Unit.INSTANCE;
    }
}
