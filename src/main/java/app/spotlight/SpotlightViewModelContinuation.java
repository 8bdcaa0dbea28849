/*
 * Continuation that stores the resumed result and re-enters the view model's loadSmartConfig with
 * itself, so that method can continue from its saved label.
 */
package app.spotlight;

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel;

import continuation.SuspendCallback;
import suspending.BaseContinuation;

public final class SpotlightViewModelContinuation extends BaseContinuation {

    public Object result;
    public int label;
    public final SpotlightViewModel viewModel;

    public SpotlightViewModelContinuation(SpotlightViewModel viewModel, SuspendCallback continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label so it differs from any fresh value; for example 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadSmartConfig(null, this);
    }
}
