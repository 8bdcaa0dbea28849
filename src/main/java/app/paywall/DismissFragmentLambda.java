package app.paywall;

import kotlin.jvm.functions.Function2;

import app.util2.w_2;

/**
 * Coroutine body that dismisses the paywall fragment at once. It finishes in one step and never
 * suspends.
 */
public final class DismissFragmentLambda extends ef.h_2 implements Function2 {
    public final FentenoPaywallFragment fragment;

    public DismissFragmentLambda(FentenoPaywallFragment fentenoPaywallFragment, cf.g_2 continuation) {
        super(2, continuation);
        this.fragment = fentenoPaywallFragment;
    }

    @Override
    public final cf.g_2 create(Object value, cf.g_2 continuation) {
        // Each call builds a fresh instance with its own continuation. The value argument is
        // ignored.
        return new DismissFragmentLambda(this.fragment, continuation);
    }

    // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((DismissFragmentLambda) create((w_2) scope, (cf.g_2) continuation)).invokeSuspend(ye.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        df.a_2 coroutineSingletons = df.a_2.COROUTINE_SUSPENDED;
        la.c_2.C0(result);
        this.fragment.dismissNow();
        return ye.w_2.a;
    }
}
