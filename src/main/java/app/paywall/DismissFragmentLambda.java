/*
 * Coroutine body that closes the captured paywall fragment through dismissNow, built by create and
 * run by invoke the same way as the presentation-view body.
 */
package app.paywall;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DismissFragmentLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FentenoPaywallFragment fragment;

    /**
     * Arity 2 matches Function2; the fragment is the only captured value, and create copies it
     * into each new instance.
     */
    public DismissFragmentLambda(FentenoPaywallFragment fentenoPaywallFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fentenoPaywallFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DismissFragmentLambda(this.fragment, continuation);
    }

    // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((DismissFragmentLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so dismissNow runs only when the coroutine resumed
        // successfully.
        kotlin.ResultKt.throwOnFailure(result);
        this.fragment.dismissNow();
        return kotlin.Unit.INSTANCE;
    }
}
