/*
 * Suspension state for FavoriteViewModel.maybeShowAd. When resumed, it stores the result and calls
 * maybeShowAd again, passing itself so the suspended call can continue.
 */
package favorites;

import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    /**
     * Value delivered by the latest resume.
     */
    public Object result;
    public int label;
    public final FavoriteViewModel viewModel;

    public ReloadContinuation(FavoriteViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The second argument is always null on this path.
        return FavoriteViewModel.maybeShowAd(this.viewModel, null, this);
    }
}
