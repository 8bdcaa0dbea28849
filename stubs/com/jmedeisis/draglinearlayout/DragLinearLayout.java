// Stand-in for com.jmedeisis.draglinearlayout.DragLinearLayout (not served by the registry): a
// vertical LinearLayout; rows keep their order (no drag gesture), so the swap listener is only
// kept. Only the members the app uses.
package com.jmedeisis.draglinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class DragLinearLayout extends LinearLayout {

    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    private OnViewSwapListener mSwapListener;
    private ScrollView mContainerScrollView;

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setContainerScrollView(ScrollView scrollView) {
        mContainerScrollView = scrollView;
    }

    public void setOnViewSwapListener(OnViewSwapListener listener) {
        mSwapListener = listener;
    }

    public void setViewDraggable(View child, View dragHandle) {
    }
}
