/*
 * Runs as a coroutine body that checks whether the system allows notifications for the fragment's
 * context. When the view model's enabled-state value is a non-empty collection, it launches
 * emitOptInFilter with that result in the view model scope. It never suspends itself; the launched
 * child does the work.
 */
package dorsafen;

import kotlin.ResultKt;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelKt;

import com.quarilor.android.presentation.ui.account.notif.DorsaFenFragment;
import com.quarilor.android.presentation.ui.account.notif.DorsaFenViewModel;

import java.util.Collection;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.Unit;

public final class NotifLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DorsaFenFragment fragment;

    /**
     * Arity 2 matches the (scope, continuation) shape of Function2.
     */
    public NotifLoadCoroutine(DorsaFenFragment dorsaFenFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = dorsaFenFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotifLoadCoroutine(this.fragment, continuation);
    }

    /**
     * Builds a fresh instance bound to the same fragment, runs its body at once and returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        NotifLoadCoroutine notifLoadCoroutine = (NotifLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        notifLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure passed in as the resume value before doing any work.
        ResultKt.throwOnFailure($result);
        DorsaFenFragment dorsaFenFragment = this.fragment;
        DorsaFenViewModel dorsaFenViewModel = dorsaFenFragment.getViewModel();
        boolean areNotificationsEnabled = NotificationManagerCompat.from(dorsaFenFragment.requireContext()).areNotificationsEnabled();
        Collection collection = dorsaFenViewModel.getEnabledState().getValue();
        // A null or empty value skips the launch, so nothing is emitted until the collection has
        // entries.
        if (collection != null && !collection.isEmpty()) {
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(dorsaFenViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> OptInFilterEmitterKt.emitOptInFilter(dorsaFenViewModel, areNotificationsEnabled, (Continuation) continuation));
        }
        return Unit.INSTANCE;
    }
}
