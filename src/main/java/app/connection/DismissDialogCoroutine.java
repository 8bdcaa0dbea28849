/*
 * Handles a close request on the connection screen, as a suspend lambda whose body never suspends.
 * On the two done screens it does nothing. Anywhere else it pops one entry off the NavController's
 * back stack. If nothing can be popped, it dismisses the fragment's dialog instead. The
 * NavController comes from the binding's searchEditText view, so binding must be set before the
 * body runs.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import android.app.Dialog;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ViewKt;

import app.databinding.SearchBarBinding;
import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.connection.ConnectionFragment;
import kotlin.jvm.functions.Function2;

public final class DismissDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectionFragment fragment;

    public DismissDialogCoroutine(ConnectionFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DismissDialogCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unlike the other coroutines here, invoke returns invokeSuspend's own result, which is
        // always Unit.
        DismissDialogCoroutine dismissDialogCoroutine = (DismissDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        return dismissDialogCoroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        ConnectionFragment connectionFragment = this.fragment;
        SearchBarBinding searchBarBinding = connectionFragment.binding;
        // A null binding throws UninitializedPropertyAccessException naming binding, so no
        // navigation happens.
        if (searchBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FragmentContainerView navHostFragment = (FragmentContainerView) searchBarBinding.searchEditText;
        Intrinsics.checkNotNullExpressionValue(navHostFragment, "navHostFragment");
        NavController navController = ViewKt.findNavController(navHostFragment);
        NavDestination currentDestination = navController.getCurrentDestination();
        // With no current destination the id stays null, so stayOnScreen is false and the code
        // goes on to pop.
        Integer currentDestinationId = currentDestination != null ? new Integer(currentDestination.getId()) : null;
        // True only when the current destination is accountConnectionForgotDoneFragment or
        // accountConnectionSignupDoneFragment.
        boolean stayOnScreen = (currentDestinationId != null && currentDestinationId == R.id.accountConnectionForgotDoneFragment) || (currentDestinationId != null && currentDestinationId == R.id.accountConnectionSignupDoneFragment);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (stayOnScreen) {
            return unit;
        }
        // popBackStack returns false when no entry could be popped. Only in that case is the
        // dialog closed. A null dialog is skipped, so the call then does nothing.
        if (!navController.popBackStack()) {
            Dialog dialog = connectionFragment.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        return unit;
    }
}
