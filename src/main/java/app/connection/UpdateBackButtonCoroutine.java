/*
 * Shows or hides the back and close buttons of the connection screen for a given navigation
 * destination, as a suspend lambda whose body never suspends. create copies the destination and
 * fragment into a new instance, invoke runs create and then invokeSuspend and always returns Unit,
 * and invokeSuspend does the work. The buttons are read from the fragment's binding, so binding
 * must be set for any destination that changes them.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.navigation.NavDestination;

import app.databinding.SearchBarBinding;
import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.connection.ConnectionFragment;
import kotlin.jvm.functions.Function2;

public final class UpdateBackButtonCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final NavDestination destination;
    public final ConnectionFragment fragment;

    public UpdateBackButtonCoroutine(NavDestination destination, ConnectionFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.destination = destination;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateBackButtonCoroutine(this.destination, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateBackButtonCoroutine updateBackButtonCoroutine = (UpdateBackButtonCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updateBackButtonCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // The result is checked first, so a failed resume throws before any button changes.
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        NavDestination navDestination = this.destination;
        // The destination id picks one of three groups. Any id that is not listed changes no
        // button and does not read binding.
        switch (navDestination.getId()) {
            // Email, forgot-done and signup-done screens: the back button becomes INVISIBLE (4),
            // so it keeps its layout space. The close button is VISIBLE (0) only on the email
            // screen and GONE (8) on the two done screens.
            case R.id.accountConnectionEmailFragment,
                    R.id.accountConnectionForgotDoneFragment,
                    R.id.accountConnectionSignupDoneFragment:
                ConnectionFragment connectionFragment = this.fragment;
                // Binding is read again before each button. A null binding throws
                // UninitializedPropertyAccessException naming binding.
                SearchBarBinding searchBarBinding = connectionFragment.binding;
                if (searchBarBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The view in the searchBackground field is what acts as the back button here.
                AppCompatImageButton backButton = (AppCompatImageButton) searchBarBinding.searchBackground;
                Intrinsics.checkNotNullExpressionValue(backButton, "backButton");
                backButton.setVisibility(4);
                SearchBarBinding searchBarBinding2 = connectionFragment.binding;
                if (searchBarBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageButton closeButton = (AppCompatImageButton) searchBarBinding2.searchButton;
                Intrinsics.checkNotNullExpressionValue(closeButton, "closeButton");
                // For example, accountConnectionSignupDoneFragment leaves the back button
                // invisible and removes the close button.
                closeButton.setVisibility(navDestination.getId() == R.id.accountConnectionEmailFragment ? 0 : 8);
                break;
            // Forgot, login and signup screens: the back button is shown (0) and the close button
            // is GONE (8). For example, going to accountConnectionLoginFragment gives a visible
            // back button and no close button.
            case R.id.accountConnectionForgotFragment,
                    R.id.accountConnectionLoginFragment,
                    R.id.accountConnectionSignupFragment:
                ConnectionFragment connectionFragment2 = this.fragment;
                SearchBarBinding searchBarBinding3 = connectionFragment2.binding;
                if (searchBarBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageButton backButton2 = (AppCompatImageButton) searchBarBinding3.searchBackground;
                Intrinsics.checkNotNullExpressionValue(backButton2, "backButton");
                backButton2.setVisibility(0);
                SearchBarBinding searchBarBinding4 = connectionFragment2.binding;
                if (searchBarBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The view in the searchButton field is what acts as the close button here.
                AppCompatImageButton closeButton2 = (AppCompatImageButton) searchBarBinding4.searchButton;
                Intrinsics.checkNotNullExpressionValue(closeButton2, "closeButton");
                closeButton2.setVisibility(8);
                break;
            default:
                break;
        }
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return unit;
    }
}
