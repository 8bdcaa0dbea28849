/*
 * Jumps a RecyclerView back to position 0 whenever, once registered on its adapter, rows are
 * reported moved, inserted or removed; onChanged and onItemRangeChanged are not overridden, so
 * plain content changes leave the scroll position as it is.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {

    public final RecyclerView recyclerView;

    public ScrollToTopObserver(RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.scrollToPosition(0);
    }
}
