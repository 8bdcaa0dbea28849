/*
 * Small mute button that starts gone, with the sound-off icon and muted set. Its hidden and muted
 * flags are saved through SoundSavedState. On restore, a hidden button is set gone again, while a
 * visible one posts a StatusBarStyleLambda with the saved muted flag, which runs later on the UI
 * thread.
 */
package playercontrols;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.quarilor.android.R;


import app.article.pager.StatusBarStyleLambda;

import dimens.Dimens;

public final class SoundButton extends AppCompatImageButton {
    public boolean hidden;
    /**
     * Starts true to match the sound-off icon set in the constructor.
     */
    public boolean muted = true;

    public SoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTag("TeadsPlayerSoundButton");
        // A 32 dp square with 8 dp of padding on each side.
        setLayoutParams(new FrameLayout.LayoutParams(Dimens.toPx(32), Dimens.toPx(32),
                8388693));
        int padding = Dimens.toPx(8);
        setPadding(padding, padding, padding, padding);
        setImageResource(R.drawable.fab_sound_off);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setBackgroundResource(R.drawable.teads_button_selector);
        // 8 is View.GONE, so a new button takes no space in the layout.
        setVisibility(8);
        setColorFilter(-1);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof SoundSavedState) {
            SoundSavedState savedState = (SoundSavedState) parcelable;
            super.onRestoreInstanceState(savedState.getSuperState());
            boolean wasHidden = hidden = savedState.hidden;
            boolean wasMuted = savedState.muted;
            this.muted = wasMuted;
            if (wasHidden) {
                setVisibility(8);
            } else {
                this.muted = wasMuted;
                // post defers the call to the view's message queue, so it runs after the restore
                // pass.
                post(() -> new StatusBarStyleLambda(this, wasMuted, 2).invoke());
            }
        } else {
            super.onRestoreInstanceState(parcelable);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        SoundSavedState savedState = new SoundSavedState(super.onSaveInstanceState());
        savedState.hidden = hidden;
        savedState.muted = muted;
        return savedState;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
