package app.connection;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.ViewKt;

import app.databinding.SearchBarBinding;
import com.quarilor.android.presentation.ui.connection.ConnectionFragment;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that registers the ConnectionFragment as a destination-change listener on the nav
 * host's controller. create makes a fresh copy for each start.
 */
public final class AddNavListenerCoroutine extends ef.h_2 implements Function2 {

    public final ConnectionFragment fragment;

    public AddNavListenerCoroutine(ConnectionFragment fragment, cf.g_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final cf.g_2 create(Object obj, cf.g_2 continuation) {
        return new AddNavListenerCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddNavListenerCoroutine addNavListenerCoroutine = (AddNavListenerCoroutine) create((zh.w_2) obj, (cf.g_2) obj2);
        // The body's result is ignored; invoke always returns the unit value.
        ye.w_2 unit = ye.w_2.a;
        addNavListenerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        df.a_2 suspended = df.a_2.COROUTINE_SUSPENDED;
        la.c_2.C0(o);
        ConnectionFragment connectionFragment = this.fragment;
        SearchBarBinding searchBarBinding = connectionFragment.binding;
        // A null binding ends in a throw, so start this only while the fragment's view exists.
        if (searchBarBinding == null) {
            la.c_2.D0("binding");
            throw null;
        }
        // The view held in searchEditText is used as the nav host container; the cast fails if it
        // holds another view type.
        FragmentContainerView navHostFragment = (FragmentContainerView) searchBarBinding.searchEditText;
        la.c_2.t(navHostFragment, "navHostFragment");
        NavController navController = ViewKt.findNavController(navHostFragment);
        // Each run adds the fragment again, so start this once per view.
        navController.addOnDestinationChangedListener(connectionFragment);
        ye.w_2 unit = ye.w_2.a;
        return unit;
    }
}
