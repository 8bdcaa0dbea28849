/*
 * Coroutine body that copies each ViewState it is invoked with into the view model's suggestions
 * state. The argument travels through L$0: create stores it on the new instance, and invokeSuspend
 * reads it back.
 */
package search.presentation;

import com.quarilor.android.presentation.ui.search.SearchViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import result.ViewState;

import kotlin.Unit;

public final class UpdateSearchStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * L$0 is set only in create, so an instance built directly with the constructor would publish
     * null.
     */
    public Object L$0;
    public final SearchViewModel viewModel;

    public UpdateSearchStateCoroutine(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UpdateSearchStateCoroutine updateSearchStateCoroutine = new UpdateSearchStateCoroutine(this.viewModel, continuation);
        updateSearchStateCoroutine.L$0 = value;
        return updateSearchStateCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // The first argument must be a ViewState, or the cast throws before create runs.
        return ((UpdateSearchStateCoroutine) create((ViewState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ViewState viewState = (ViewState) this.L$0;
        // The state is published unchanged, with no handling for empty or error results.
        this.viewModel.getSuggestionsState().setValue(viewState);
        return Unit.INSTANCE;
    }
}
