// Stand-in for com.jude.easyrecyclerview.decoration.DividerDecoration (EasyRecyclerView, not
// served by the registry): a line of one colour under each row, inset left and right. Only the
// members the app uses.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private boolean mDrawLastItem = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mPaint.setColor(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        mDrawLastItem = drawLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Always leaves the gap below a row, whereas the library's decoration puts it to the right
        // in a horizontal list.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (!mDrawLastItem && parent.getChildAdapterPosition(child) == last) {
                continue;
            }
            c.drawRect(parent.getPaddingLeft() + mPaddingLeft, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - mPaddingRight, child.getBottom() + mHeight, mPaint);
        }
    }
}
