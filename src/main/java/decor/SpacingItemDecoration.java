/*
 * Adds horizontal gaps between RecyclerView items by giving each inner edge half the spacing and
 * leaving the outer edges flush, so neighbours end up about one spacing apart. Top and bottom
 * offsets are never set.
 */
package decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Integer itemCount = adapter != null ? Integer.valueOf(adapter.getItemCount()) : null;
        // A single item is both first and last; the first branch wins, so it gets left 0 and right
        // spacing/2.
        boolean isFirst = position == 0;
        // With no adapter, itemCount is null and no item counts as last.
        boolean isLast = itemCount != null && position == itemCount.intValue() - 1;
        // -1 is RecyclerView.NO_POSITION, for example an item being removed, and in that case no
        // offsets are written.
        if (position != -1) {
            int spacing = this.spacing;
            if (isFirst) {
                rect.left = 0;
                // Integer division: a spacing of 15 gives 7 on each inner side, a 14-pixel gap
                // between neighbours.
                rect.right = spacing / 2;
            } else if (isLast) {
                rect.left = spacing / 2;
                rect.right = 0;
            } else {
                rect.left = spacing / 2;
                rect.right = spacing / 2;
            }
        }
    }
}
