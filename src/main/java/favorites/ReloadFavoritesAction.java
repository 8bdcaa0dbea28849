/*
 * Coroutine body that republishes the favorites list from FavoriteViewModel's cached favorites
 * without fetching them again. It reads the current favoritesLiveData value and asks
 * batchSource.pagerServer whether another page exists, treating a missing pager as no next page. A
 * Success is replaced by a rebuilt Success. A Loading gets a rebuilt Success followed at once by
 * Loading. An Error or an unset value leaves the LiveData as it is.
 */
package favorites;

import androidx.lifecycle.MutableLiveData;

import app.data.sync.HierarchyController;

import com.quarilor.android.data.entities.models.PagerServer;
import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.Loading;
import result.Success;
import result.ViewState;

public final class ReloadFavoritesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FavoriteViewModel viewModel;

    public ReloadFavoritesAction(FavoriteViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReloadFavoritesAction(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ReloadFavoritesAction action = (ReloadFavoritesAction)this.create((CoroutineScope)scope, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        FavoriteViewModel viewModel = this.viewModel;
        // The state is read before any write, so the branch follows what was shown when the body
        // started.
        ViewState state = (ViewState)viewModel.favoritesLiveData.getValue();
        HierarchyController batchSource = viewModel.batchSource;
        MutableLiveData liveData = viewModel.favoritesLiveData;
        if (state instanceof Success) {
            PagerServer pagerServer = batchSource.pagerServer;
            liveData.setValue(new Success(viewModel.buildItems(viewModel.favorites, pagerServer != null ? pagerServer.hasNextPage() : false), null));
        } else if (state instanceof Loading) {
            PagerServer pagerServer = batchSource.pagerServer;
            liveData.setValue(new Success(viewModel.buildItems(viewModel.favorites, pagerServer != null ? pagerServer.hasNextPage() : false), null));
            // LiveData.setValue delivers each value to active observers immediately, so they see
            // the rebuilt list and then Loading again; setValue must run on the main thread.
            liveData.setValue(new Loading(null));
        }

        return Unit.INSTANCE;
    }
}
