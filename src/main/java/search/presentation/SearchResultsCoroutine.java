/*
 * Coroutine body that publishes a search-results ViewState to the view model's suggestions state.
 * An empty Success and an Error are both replaced by a Success holding a single
 * SearchErrorViewItem. It is built through create and run at once by invoke, without suspending.
 */
package search.presentation;

import app.article.SearchErrorViewItem;

import com.quarilor.android.presentation.ui.search.SearchViewModel;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import result.Error;
import result.Success;
import result.ViewState;


import kotlin.Unit;

public final class SearchResultsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;
    public final ViewState value;

    public SearchResultsCoroutine(ViewState viewState, SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.value = viewState;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SearchResultsCoroutine(this.value, this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchResultsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ViewState state = this.value;
        // The value inside a Success must be a List, or this cast throws. An empty list gets the
        // same single error item as a failure, so both show the same placeholder.
        if ((state instanceof Success) && ((List) ((Success) state).value).isEmpty()) {
            this.viewModel.getSuggestionsState().setValue(new Success(Collections.singletonList(new SearchErrorViewItem(-16777216, -1, 0)), null));
        } else if (state instanceof Error) {
            this.viewModel.getSuggestionsState().setValue(new Success(Collections.singletonList(new SearchErrorViewItem(-16777216, -1, 0)), null));
        } else {
            // Any other state, including a Success with items, is published as is.
            this.viewModel.getSuggestionsState().setValue(state);
        }
        return Unit.INSTANCE;
    }
}
