/*
 * Starts the view model's two watchers as sibling coroutines in the scope this body runs in. One
 * is built from ConnectionStateCollector and the other from FavoriteFlowWatcher. The body returns
 * right after the two launch calls without waiting for either one.
 */
package app.spotlight;

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel;

import kotlin.Unit;
import checks.Checks;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import launching.Launcher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class StartCollectorsCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds the receiving CoroutineScope that create stores, which invokeSuspend reads back.
     */
    public Object scope;
    public final SpotlightViewModel this$0;

    public StartCollectorsCoroutine(SpotlightViewModel spotlightViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = spotlightViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StartCollectorsCoroutine startCollectorsCoroutine = new StartCollectorsCoroutine(this.this$0, continuation);
        // The scope passed to create is kept here, because the children must be launched into it
        // and invokeSuspend gets no other reference to it.
        startCollectorsCoroutine.scope = obj;
        return startCollectorsCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StartCollectorsCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Checks.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SpotlightViewModel spotlightViewModel = this.this$0;
        // Neither launch is awaited. Their order only sets which one starts first, not which one
        // finishes first.
        Launcher.launch(coroutineScope, null, 0, new ConnectionStateCollector(spotlightViewModel, null), 3);
        Launcher.launch(coroutineScope, null, 0, new FavoriteFlowWatcher(spotlightViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
