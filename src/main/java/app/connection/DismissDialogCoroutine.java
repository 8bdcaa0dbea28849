package app.connection;

import android.app.Dialog;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ViewKt;

import app.databinding.SearchBarBinding;
import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.connection.ConnectionFragment;
import kotlin.jvm.functions.Function2;

/**
 * Handles a close request. It stays put on the two done screens, otherwise goes back one
 * destination, and dismisses the dialog when nothing is left to pop.
 */
public final class DismissDialogCoroutine extends ef.h_2 implements Function2 {

    public final ConnectionFragment fragment;

    public DismissDialogCoroutine(ConnectionFragment fragment, cf.g_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final cf.g_2 create(Object obj, cf.g_2 continuation) {
        return new DismissDialogCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DismissDialogCoroutine dismissDialogCoroutine = (DismissDialogCoroutine) create((zh.w_2) obj, (cf.g_2) obj2);
        // Unlike the sibling coroutines, invoke returns the body's own result.
        return dismissDialogCoroutine.invokeSuspend(ye.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        df.a_2 suspended = df.a_2.COROUTINE_SUSPENDED;
        la.c_2.C0(o);
        ConnectionFragment connectionFragment = this.fragment;
        SearchBarBinding searchBarBinding = connectionFragment.binding;
        // A null binding ends in a throw; run only while the view exists.
        if (searchBarBinding == null) {
            la.c_2.D0("binding");
            throw null;
        }
        FragmentContainerView navHostFragment = (FragmentContainerView) searchBarBinding.searchEditText;
        la.c_2.t(navHostFragment, "navHostFragment");
        NavController navController = ViewKt.findNavController(navHostFragment);
        NavDestination currentDestination = navController.getCurrentDestination();
        // With no current destination the id is null, which counts as not being a done screen.
        Integer currentDestinationId = currentDestination != null ? new Integer(currentDestination.getId()) : null;
        boolean stayOnScreen = (currentDestinationId != null && currentDestinationId == R.id.accountConnectionForgotDoneFragment) || (currentDestinationId != null && currentDestinationId == R.id.accountConnectionSignupDoneFragment);
        ye.w_2 unit = ye.w_2.a;
        // On the forgot-done and signup-done screens a close does nothing.
        if (stayOnScreen) {
            return unit;
        }
        // popBackStack returns false when nothing can be popped; only then is the fragment's
        // dialog, if shown, dismissed.
        if (!navController.popBackStack()) {
            Dialog dialog = connectionFragment.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        return unit;
    }
}
