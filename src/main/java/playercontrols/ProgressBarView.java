/*
 * Thin bar that draws playback progress as a filled rectangle whose width is position divided by
 * duration. setPosition and reset hand their work to the main thread. updatePosition either jumps
 * or records a pending delta, which onDraw uses up at one unit per elapsed millisecond, redrawing
 * every 33 ms until none is left. ProgressState holds the figures, and position and duration
 * survive instance-state saving through ProgressSavedState.
 */
package playercontrols;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import dm.MainThreadRunner;

import sl.PositionUpdateRunnable;

import tv.teads.sdk.utils.ViewUtils;

public final class ProgressBarView extends View implements ProgressControl {
    public static final int INITIAL_VALUE;
    public boolean visibilityLocked;
    public final Paint paint = new Paint();
    public final Rect rect = new Rect();
    public ProgressState state = new ProgressState();

    static {
        INITIAL_VALUE = 0;
    }

    public ProgressBarView(Context context) {
        super(context, null, 0);
        setTag("TeadsPlayerProgressBar");
        setLayoutParams(new FrameLayout.LayoutParams(-1, ViewUtils.dpToPx(context, 4), 8388691));
        paint.setColor(Color.parseColor("#7DB6E4"));
    }

    /**
     * Calls View.setVisibility through the private helper, skipping the visibilityLocked check in
     * the override.
     */
    public static final void setVisibilityUnchecked(ProgressBarView view, int visibility) {
        view.superSetVisibility(visibility);
    }

    @Override
    public final void setPosition(long position) {
        // Any visibility other than 0 (VISIBLE) first posts a ProgressBarRunnable with mode 2,
        // ahead of the position update.
        if (getVisibility() != 0) {
            MainThreadRunner.run(new ProgressBarRunnable(this, 2));
        }
        MainThreadRunner.run(new PositionUpdateRunnable(this, position, 1));
    }

    public final void updatePosition(double position, boolean animated) {
        if (animated) {
            // Let onDraw move the bar towards the new position over time
            ProgressState state = this.state;
            double now = System.currentTimeMillis();
            // Example: position 1000 and a new position of 1500 give a pendingDelta of 500, timed
            // from now.
            state.pendingDelta = position - state.position;
            state.lastUpdateTime = now;
        } else {
            ProgressState state = this.state;
            state.pendingDelta = 0.0;
            state.position = position;
        }
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ProgressState state = this.state;
        double now = System.currentTimeMillis();
        double pendingDelta = state.pendingDelta;
        if (pendingDelta != 0) {
            // Moves by the elapsed milliseconds, capped at the remaining delta and keeping its
            // sign. Example: a delta of -300 with 120 ms since the last frame moves the position
            // by -120 and leaves -180.
            double step = Math.min(now - state.lastUpdateTime, Math.abs(pendingDelta)) * Math.signum(pendingDelta);
            state.position += step;
            state.pendingDelta -= step;
            state.lastUpdateTime = now;
        }
        // A zero duration gives an infinite or NaN ratio; the int cast below turns NaN into 0 and
        // infinity into Integer.MAX_VALUE.
        double ratio = state.position / state.duration;
        double percent = 100;
        state.progress = ratio * percent;
        int height = getHeight();
        Rect rect = this.rect;
        rect.bottom = height;
        // Only right and bottom are set, so left and top stay 0 and the bar grows from the left
        // edge.
        rect.right = (int) (this.state.progress * getWidth() / percent);
        canvas.drawRect(rect, paint);
        if (this.state.pendingDelta != 0) {
            postInvalidateDelayed(33L);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof ProgressSavedState) {
            ProgressSavedState savedState = (ProgressSavedState) parcelable;
            super.onRestoreInstanceState(savedState.getSuperState());
            ProgressState state = this.state;
            double position = state.position = savedState.position;
            state.duration = savedState.duration;
            // Re-applies the restored position without animation, which also clears pendingDelta
            // and redraws.
            updatePosition(position, false);
        } else {
            super.onRestoreInstanceState(parcelable);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        ProgressSavedState savedState = new ProgressSavedState(super.onSaveInstanceState());
        ProgressState state = this.state;
        savedState.position = state.position;
        savedState.duration = state.duration;
        return savedState;
    }

    @Override
    public void setVisibility(int visibility) {
        if (!visibilityLocked) {
            super.setVisibility(visibility);
        }
    }

    @Override
    public final void reset() {
        MainThreadRunner.run(new ProgressBarRunnable(this, 1));
        // Keeps the duration but zeroes the position, the progress and any pending delta.
        ProgressState newState = new ProgressState();
        newState.duration = state.duration;
        state = newState;
    }

    private void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
