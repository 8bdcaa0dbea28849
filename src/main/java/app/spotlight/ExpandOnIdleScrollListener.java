/*
 * Acts as a one-shot scroll listener. When a scroll comes to rest, it expands the spotlight app
 * bar and then unregisters itself from zoneRecyclerView. After that, no later idle event reaches
 * it until it is added again.
 */
package app.spotlight;

import androidx.recyclerview.widget.RecyclerView;

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.SpotlightBinding;

public final class ExpandOnIdleScrollListener extends RecyclerView.OnScrollListener {
    public final SpotlightFragment fragment;

    public ExpandOnIdleScrollListener(SpotlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging and settling states are ignored, so the app bar expands only after a fling or
        // drag has fully stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            SpotlightBinding spotlightBinding = this.fragment.binding;
            if (spotlightBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            spotlightBinding.spotlightAppbar.setExpanded(true);
            SpotlightBinding spotlightBinding2 = this.fragment.binding;
            if (spotlightBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The listener removes itself from zoneRecyclerView in particular, so the one-shot
            // behaviour depends on it having been added to that view.
            spotlightBinding2.zoneRecyclerView.removeOnScrollListener(this);
        }
    }
}
