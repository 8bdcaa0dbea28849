/*
 * Suspend lambda that registers a lifecycle observer on the process-wide lifecycle, so it receives
 * application-level start and stop changes rather than those of a single activity. invoke builds a
 * fresh instance through create and runs its body straight through; the body never suspends and
 * returns Unit.
 */
package app.tracking;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.coroutines.Continuation;
import com.quarilor.android.domain.managers.ForegroundApplicationProvider$appLifeCycleFlow$1$lifecycleObserver$1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ForegroundObserverCoroutine extends SuspendLambda implements Function2 {
    public final ForegroundApplicationProvider$appLifeCycleFlow$1$lifecycleObserver$1 observer;

    public ForegroundObserverCoroutine(ForegroundApplicationProvider$appLifeCycleFlow$1$lifecycleObserver$1 observer, Continuation continuation) {
        super(2, continuation);
        this.observer = observer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ForegroundObserverCoroutine(this.observer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ForegroundObserverCoroutine coroutine = (ForegroundObserverCoroutine) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // ProcessLifecycleOwner.get() returns the single owner for the process. A newly added
        // observer is first brought up to the current lifecycle state, so it receives the events
        // it missed right away.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this.observer);
        return Unit.INSTANCE;
    }
}
