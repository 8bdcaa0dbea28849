/*
 * Coroutine body, launched with a CoroutineScope, that attaches the captured PLYPresentationView
 * to a child of the fragment's binding. The fragment and view are captured at construction. create
 * copies them into a fresh instance tied to a new continuation, and invoke builds that copy and
 * runs invokeSuspend at once with Unit, so each launch works on its own instance.
 */
package app.paywall;

import android.widget.FrameLayout;

import app.databinding.DetailsBinding;

import io.fenteno.views.presentation.PLYPresentationView;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that adds the Fenteno presentation view to the fragment's container. It
 * finishes in one step without suspending.
 */
public final class AddPresentationViewLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FentenoPaywallFragment fragment;
    public final PLYPresentationView presentationView;

    /**
     * Arity 2 is passed to the superclass because this body is called as a Function2 of scope and
     * continuation.
     */
    public AddPresentationViewLambda(FentenoPaywallFragment fentenoPaywallFragment, PLYPresentationView view, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fentenoPaywallFragment;
        this.presentationView = view;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AddPresentationViewLambda(this.fragment, this.presentationView, continuation);
    }

    // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((AddPresentationViewLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        DetailsBinding detailsBinding = this.fragment.binding;
        // binding must already be assigned when this runs; if it is null, the Kotlin helper throws
        // UninitializedPropertyAccessException naming binding, so the throw null after it is never
        // reached.
        if (detailsBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FrameLayout) detailsBinding.detailsEditText).addView(this.presentationView);
        return kotlin.Unit.INSTANCE;
    }
}
