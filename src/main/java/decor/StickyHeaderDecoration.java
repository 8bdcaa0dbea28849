/*
 * Draws a sticky section header over the top of a RecyclerView. After the list is drawn, it finds
 * the header item (view type 11) for the first visible row, binds it into a detached view holder
 * and paints it at the top. That holder is cached with its adapter position and reused while the
 * header stays current, and a new one is created when the section changes. When the next header
 * reaches the header's area, the drawn header shifts up by the overlap, so the new one appears to
 * push it out.
 */
package decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ItemAdapter;

import kotlin.Pair;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public final ItemAdapter adapter;

    /**
     * Holds the adapter position and view holder of the header last created. Only one pair is
     * kept, so going back to an earlier section creates its holder again.
     */
    public Pair cachedHeader;

    public StickyHeaderDecoration(ItemAdapter itemAdapter) {
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
        this.adapter = itemAdapter;
    }

    /**
     * Width is measured EXACTLY at the parent's width and height UNSPECIFIED, each less the
     * parent's padding through getChildMeasureSpec. The view is then laid out at the origin, so
     * where it appears depends only on the canvas translation.
     */
    public static void measureAndLayout(ViewGroup viewGroup, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(viewGroup.getWidth(), 1073741824);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(viewGroup.getHeight(), 0);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, viewGroup.getPaddingRight() + viewGroup.getPaddingLeft(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, viewGroup.getPaddingBottom() + viewGroup.getPaddingTop(), view.getLayoutParams().height);
        view.measure(childWidthSpec, childHeightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(canvas, recyclerView, state);
        // Child 0 is the topmost attached view. With no children, or with no adapter position for
        // that child, nothing is drawn.
        View childAt = recyclerView.getChildAt(0);
        if (childAt == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(childAt);
        if (position == -1) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        ItemAdapter itemAdapter = this.adapter;
        View headerView = null;
        if (adapter != null) {
            // Walk back from the first visible item to its header (view type 11)
            while (itemAdapter.getItemViewType(position) != 11) {
                position--;
                // If no header lies above, position is clamped to 0. When item 0 is not a header
                // either, the type check below fails and nothing is drawn.
                if (position < 0) {
                    position = 0;
                    break;
                }
            }
            RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
            if (adapter2 != null) {
                int itemViewType = adapter2.getItemViewType(position);
                if (itemViewType == 11) {
                    Pair pair = this.cachedHeader;
                    RecyclerView.ViewHolder viewHolder;
                    if (pair != null && ((Number) pair.getFirst()).intValue() == position
                            && (viewHolder = (RecyclerView.ViewHolder) pair.getSecond()) != null
                            && viewHolder.getItemViewType() == itemViewType) {
                        // Reuse the cached header holder, rebound to the current data; binding
                        // resets the background, so the fade set on creation is put back.
                        Drawable fade = viewHolder.itemView.getBackground();
                        adapter2.onBindViewHolder(viewHolder, position);
                        viewHolder.itemView.setBackground(fade);
                        View cachedView = viewHolder.itemView;
                        if (cachedView != null) {
                            measureAndLayout(recyclerView, cachedView);
                        }
                        headerView = cachedView;
                    } else {
                        RecyclerView.Adapter adapter3 = recyclerView.getAdapter();
                        // createViewHolder builds a holder outside the RecyclerView's pool. It is
                        // not attached here, only measured and drawn by hand.
                        RecyclerView.ViewHolder createViewHolder = adapter3 != null ? adapter3.createViewHolder(recyclerView, itemViewType) : null;
                        if (createViewHolder != null) {
                            RecyclerView.Adapter adapter4 = recyclerView.getAdapter();
                            if (adapter4 != null) {
                                adapter4.onBindViewHolder(createViewHolder, position);
                            }
                            View holderView = createViewHolder.itemView;
                            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                            // Color ints -1 and 0 are opaque white and transparent: white over the
                            // top half, fading to transparent at the bottom, and painted behind
                            // the header's content.
                            holderView.setBackground(new GradientDrawable(orientation, new int[]{-1, -1, 0}));
                            View itemView = createViewHolder.itemView;
                            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                            measureAndLayout(recyclerView, itemView);
                            // Replacing the cache drops the previous holder, so only the current
                            // section's header is kept.
                            this.cachedHeader = new Pair(Integer.valueOf(position), createViewHolder);
                            headerView = createViewHolder.itemView;
                        }
                    }
                }
            }
        }
        if (headerView == null) {
            return;
        }
        // Since measureAndLayout places the header at the origin, its bottom equals its measured
        // height.
        int bottom = headerView.getBottom();
        int childCount = recyclerView.getChildCount();
        View nextView = null;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            Rect rect = new Rect();
            recyclerView.getDecoratedBoundsWithMargins(child, rect);
            // Picks the first child whose decorated bounds straddle the header's bottom edge. If
            // no child does, no header is drawn this frame.
            if (rect.bottom > bottom && rect.top <= bottom) {
                nextView = child;
                break;
            }
        }
        if (nextView == null) {
            return;
        }
        int nextPosition = recyclerView.getChildAdapterPosition(nextView);
        // The next header pushes the current one up
        if (itemAdapter.getItemViewType(nextPosition) == 11) {
            // save and restore keep this translation from affecting anything drawn after the
            // decoration.
            canvas.save();
            // The straddle test keeps nextView's top at or above the header height, so the shift
            // is zero or upward. Example: a header 60 high with the next header's top at 40 shifts
            // by -20, drawing the header 20 pixels above the list's top edge.
            canvas.translate(0.0f, nextView.getTop() - headerView.getHeight());
            headerView.draw(canvas);
            canvas.restore();
            return;
        }
        // When the next view is not a header, the header is drawn unshifted at the top of the
        // list.
        canvas.save();
        canvas.translate(0.0f, 0.0f);
        headerView.draw(canvas);
        canvas.restore();
    }
}
