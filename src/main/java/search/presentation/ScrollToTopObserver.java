/*
 * Adapter observer that scrolls the search fragment's result list back to its first item whenever
 * items are inserted or removed. It does nothing while the fragment reports that a search was
 * triggered.
 */
package search.presentation;

import androidx.recyclerview.widget.RecyclerView;

import com.quarilor.android.presentation.ui.search.SearchFragment;

import app.databinding.VariantPanelBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {
    public final SearchFragment fragment;

    public ScrollToTopObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // While a search is triggered, list changes keep the current scroll position.
        if (this.fragment.getSearchTriggered()) {
            return;
        }
        VariantPanelBinding variantPanelBinding = this.fragment.binding;
        // A binding that is not yet set raises Kotlin's uninitialized-property error naming
        // "binding", and that helper always throws.
        if (variantPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) variantPanelBinding.indicator).scrollToPosition(0);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        if (this.fragment.getSearchTriggered()) {
            return;
        }
        // This is the same guard as on insert, so removals also need the binding to exist.
        VariantPanelBinding variantPanelBinding = this.fragment.binding;
        if (variantPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) variantPanelBinding.indicator).scrollToPosition(0);
    }
}
