package dorsafen;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelKt;

import com.quarilor.android.presentation.ui.account.notif.DorsaFenFragment;
import com.quarilor.android.presentation.ui.account.notif.DorsaFenViewModel;

import java.util.Collection;

import kotlin.jvm.functions.Function2;

import cf.g_2;

import df.a_2;

import ef.h_2;

import la.c_2;

import ye.w_2;

/**
 * Coroutine body that re-reads the system notification switch and, if the view model has state,
 * launches a refresh with that value.
 */
public final class NotifLoadCoroutine extends h_2 implements Function2 {
    public final DorsaFenFragment fragment;

    public NotifLoadCoroutine(DorsaFenFragment dorsaFenFragment, g_2 continuation) {
        super(2, continuation);
        this.fragment = dorsaFenFragment;
    }

    @Override
    public final g_2 create(Object obj, g_2 continuation) {
        return new NotifLoadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance and runs it once. The result of invokeSuspend is
        // discarded and unit is returned.
        NotifLoadCoroutine notifLoadCoroutine = (NotifLoadCoroutine) create((zh.w_2) scope, (g_2) continuation);
        w_2 unit = w_2.a;
        notifLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        c_2.C0(obj);
        int companionMarker = DorsaFenFragment.COMPANION_MARKER;
        DorsaFenFragment dorsaFenFragment = this.fragment;
        DorsaFenViewModel dorsaFenViewModel = (DorsaFenViewModel) dorsaFenFragment.viewModel.getValue();
        // Read on every run, so a change made in system settings is picked up the next time this
        // runs.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(dorsaFenFragment.requireContext()).areNotificationsEnabled();
        Collection collection = (Collection) dorsaFenViewModel.enabledState.getValue();
        // Nothing is launched while the enabled state is null or empty.
        if (collection != null && !collection.isEmpty()) {
            // The emitter runs in the view model's scope and outlives this body, which returns
            // without waiting for it.
            jj.b.z(ViewModelKt.getViewModelScope(dorsaFenViewModel), null, 0, new OptInFilterEmitter(dorsaFenViewModel, areNotificationsEnabled, null), 3);
        }
        return w_2.a;
    }
}
