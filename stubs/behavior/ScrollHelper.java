// Stand-in for Material components internal header behavior (renamed) (SDK not served): members called by android/support/v4/media/h_2.java
package behavior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import com.google.android.material.appbar.AppBarLayout;

public class ScrollHelper extends CoordinatorLayout.Behavior<View> {
    public OverScroller scroller;
    public int headerOffset;

    public void setHeaderOffset(CoordinatorLayout parent, View child, int offset) {
        headerOffset = offset;
    }

    /** Settles the app bar after a fling; the stand-in leaves it where the fling ended. */
    public void n(CoordinatorLayout parent, AppBarLayout appBar) {
    }

    /** The first child of parent that scrolls, or null. */
    public static View k(CoordinatorLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollingChild || child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
        }
        return null;
    }
}
