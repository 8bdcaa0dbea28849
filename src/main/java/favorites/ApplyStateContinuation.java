/*
 * Coroutine body that turns one captured ViewState into the favorites list shown by
 * FavoriteViewModel. create copies the captured view model and state into a fresh instance, invoke
 * runs that instance's invokeSuspend, and invokeSuspend rewrites viewModel.favorites and posts the
 * resulting state to favoritesLiveData. The shared state is the view model's cached favorites and
 * its LiveData. The cache is written before the new list is posted.
 */
package favorites;

import androidx.lifecycle.MutableLiveData;

import app.data.sync.SearchHierarchyResult;
import app.util.AppUtils;

import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.Error;
import result.Loading;
import result.Success;
import result.ViewState;

public final class ApplyStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FavoriteViewModel viewModel;
    public final ViewState state;

    public ApplyStateContinuation(FavoriteViewModel viewModel, ViewState state, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApplyStateContinuation(this.viewModel, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument only has to pass the cast; create ignores it and reuses the captured
        // view model and state.
        ApplyStateContinuation continuation = (ApplyStateContinuation)this.create((CoroutineScope)scope, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure($result);
        FavoriteViewModel viewModel = this.viewModel;
        MutableLiveData liveData = viewModel.favoritesLiveData;
        ViewState state = this.state;
        ViewState newState;
        if (state instanceof Success) {
            SearchHierarchyResult result = (SearchHierarchyResult)((Success)state).value;
            List favorites = viewModel.favorites = result.favorites;
            newState = new Success(viewModel.buildItems(favorites, result.hasNextPage), null);
        } else if (state instanceof Error) {
            // An error clears the cache. It is published as a Success holding only the EmptyItem
            // placeholder, so the list shows an empty row rather than an error state.
            viewModel.favorites = EmptyList.INSTANCE;
            newState = new Success(AppUtils.singletonList(EmptyItem.INSTANCE), null);
        } else {
            if (!(state instanceof Loading)) {
                throw new NoWhenBranchMatchedException();
            }

            newState = new Loading(null);
        }

        liveData.setValue(newState);
        return Unit.INSTANCE;
    }
}
