/*
 * Single click listener for several spotlight controls, choosing its action from the clickType
 * given at construction. 0 goes back, 1 toggles the favorite through the view model, 2 closes, 3
 * reports a tag click, and any other value opens suggestions with an empty list.
 */
package app.spotlight;

import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.navigation.fragment.FragmentKt;

import collections.EmptyItems;
import tasks.ActionResult;

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel;

import runtime.RuntimeChecks;

public final class SpotlightClickListener implements View.OnClickListener{

    public final SpotlightFragment fragment;
    public final int clickType;

    public SpotlightClickListener(SpotlightFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        int defaultZero = SpotlightFragment.DEFAULT_ZERO;

        switch (clickType) {
            case 0:
                RuntimeChecks.checkNotNullParameter(this.fragment, "this$0");
                // Pops the navigation back stack first, and only when nothing is popped falls back
                // to the activity's back handling, which is skipped if the fragment has no
                // activity.
                if (!FragmentKt.findNavController(this.fragment).popBackStack()) {
                    ComponentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                return;
            case 1:
                RuntimeChecks.checkNotNullParameter(this.fragment, "this$0");
                SpotlightViewModel viewModel = this.fragment.getSpotlightViewModel();
                // Dereferences the view model so that a null one fails before the toggle is built.
                viewModel.getClass();
                FavoriteToggleLambda toggle = new FavoriteToggleLambda(viewModel, 0);
                Object outcome = null;
                try {
                    outcome = toggle.invoke();
                } catch (Exception e) {
                    // Failures of the toggle are logged.
                    Log.w("SpotlightClickListener", "Favorite toggle failed", e);
                }
                ActionResult action = (ActionResult) outcome;
                return;
            case 2:
                RuntimeChecks.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.onCloseClicked();
                return;
            case 3:
                RuntimeChecks.checkNotNullParameter(this.fragment, "this$0");
                // The fixed tag string identifies the header subscription call to action for the
                // fragment.
                this.fragment.onTagClicked("cta_abo_header");
                return;
            default:
                RuntimeChecks.checkNotNullParameter(this.fragment, "this$0");
                // Every unlisted clickType, negatives included, ends up here.
                this.fragment.navigateToSuggestions(EmptyItems.INSTANCE);
                return;
        }
    }
}
