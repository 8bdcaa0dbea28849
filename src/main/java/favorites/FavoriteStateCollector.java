/*
 * Collector body that receives each ViewState and maps it into FavoriteViewModel's favorites cache
 * and favoritesLiveData. invoke hands the incoming state to create, which stores it in the value
 * field of a fresh instance, then runs that instance's invokeSuspend, which reads value back.
 * Success replaces the cache with the result's favorites and posts built items. Error empties the
 * cache and posts a lone EmptyItem. Loading posts a Loading state and leaves the cache untouched.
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

import result.Error;
import result.Loading;
import result.Success;
import result.ViewState;

public final class FavoriteStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state passed to invoke. create sets it and invokeSuspend reads it, so it is null
     * on an instance that create did not produce.
     */
    public Object value;
    public final FavoriteViewModel viewModel;

    public FavoriteStateCollector(FavoriteViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FavoriteStateCollector collector = new FavoriteStateCollector(this.viewModel, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        FavoriteStateCollector collector = (FavoriteStateCollector)this.create((ViewState)state, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ViewState state = (ViewState)this.value;
        FavoriteViewModel viewModel = this.viewModel;
        MutableLiveData liveData = viewModel.favoritesLiveData;
        ViewState newState;
        if (state instanceof Success) {
            SearchHierarchyResult result = (SearchHierarchyResult)((Success)state).value;
            List favorites = viewModel.favorites = result.favorites;
            newState = new Success(viewModel.buildItems(favorites, result.hasNextPage), null);
        } else if (state instanceof Error) {
            viewModel.favorites = EmptyList.INSTANCE;
            newState = new Success(AppUtils.singletonList(EmptyItem.INSTANCE), null);
        } else {
            // Any ViewState outside the three handled kinds fails here instead of leaving the
            // LiveData unchanged.
            if (!(state instanceof Loading)) {
                throw new NoWhenBranchMatchedException();
            }

            newState = new Loading(null);
        }

        liveData.setValue(newState);
        return Unit.INSTANCE;
    }
}
