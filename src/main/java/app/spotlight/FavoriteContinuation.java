/*
 * Keeps the state of a suspended SpotlightViewModel.updateFavoriteState call. L$0 and L$1 keep the
 * view model and the favourite entity across the suspension, and label records where the call
 * resumes.
 */
package app.spotlight;

import com.quarilor.android.data.entities.database.FavoriteEntity;
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoriteContinuation extends ContinuationImpl {
    public SpotlightViewModel L$0;
    public FavoriteEntity L$1;
    public Object result;
    public int label;
    public final SpotlightViewModel this$0;

    public FavoriteContinuation(SpotlightViewModel spotlightViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = spotlightViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume of this continuation, so updateFavoriteState
        // can tell it apart from a first call and carry on from label.
        this.label |= Integer.MIN_VALUE;
        return SpotlightViewModel.updateFavoriteState(this.this$0, null, this);
    }
}
