package app.paywall;

import android.widget.FrameLayout;

import app.databinding.DetailsBinding;

import io.fenteno.views.presentation.PLYPresentationView;

import kotlin.jvm.functions.Function2;

import app.util2.w_2;

/**
 * Coroutine body that adds the Fenteno presentation view to the fragment's container. It
 * finishes in one step without suspending.
 */
public final class AddPresentationViewLambda extends ef.h_2 implements Function2 {
    public final FentenoPaywallFragment fragment;
    public final PLYPresentationView presentationView;

    public AddPresentationViewLambda(FentenoPaywallFragment fentenoPaywallFragment, PLYPresentationView view, cf.g_2 continuation) {
        super(2, continuation);
        this.fragment = fentenoPaywallFragment;
        this.presentationView = view;
    }

    @Override
    public final cf.g_2 create(Object value, cf.g_2 continuation) {
        // The captured fragment and view are carried into each new instance. The value argument is
        // unused.
        return new AddPresentationViewLambda(this.fragment, this.presentationView, continuation);
    }

    // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((AddPresentationViewLambda) create((w_2) scope, (cf.g_2) continuation)).invokeSuspend(ye.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        df.a_2 coroutineSingletons = df.a_2.COROUTINE_SUSPENDED;
        la.c_2.C0(result);
        DetailsBinding detailsBinding = this.fragment.binding;
        // With no binding, this path never reaches addView and ends in a throw.
        if (detailsBinding == null) {
            la.c_2.D0("binding");
            throw null;
        }
        ((FrameLayout) detailsBinding.detailsEditText).addView(this.presentationView);
        return ye.w_2.a;
    }
}
