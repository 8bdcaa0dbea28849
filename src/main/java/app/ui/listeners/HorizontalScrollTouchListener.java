/*
 * Keeps horizontal drags inside a nested RecyclerView while it can still scroll that way, and lets
 * the parent intercept once it cannot.
 */
package app.ui.listeners;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalScrollTouchListener implements RecyclerView.OnItemTouchListener {

    @Override
    public final boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        final int action = event.getAction();
        final Number x1;
        if (event.getHistorySize() - 1 >= 0 && event.getHistorySize() - 1 <= event.getHistorySize()) {
            x1 = event.getHistoricalX(event.getHistorySize() - 1);
        } else {
            x1 = null;
        }
        final float x2 = event.getX();
        // dx is the last historical X minus the current X. A finger moving left from 200 to 180
        // gives 20, which checks scrolling toward the end; with no history, dx defaults to 1.
        final int dx = x1 != null ? (int) (x1.floatValue() - x2) : 1;

        if (rv.canScrollHorizontally(dx)) {
            if (action == MotionEvent.ACTION_MOVE) {
                rv.getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            if (action == MotionEvent.ACTION_MOVE) {
                rv.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false means the gesture is never taken away from RecyclerView itself.
        return false;
    }

    @Override
    public final void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
