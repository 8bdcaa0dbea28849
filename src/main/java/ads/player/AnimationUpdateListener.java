/*
 * Resizes the owner's video container on each animation frame, using the animator's current
 * Integer value as the new height when mode is 0 and as the new width for any other mode, while
 * the other side stays MATCH_PARENT.
 */
package ads.player;

import android.animation.ValueAnimator;
import android.view.ViewGroup.LayoutParams;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int mode;
    public final ExpandLayoutListener holder;

    public AnimationUpdateListener(ExpandLayoutListener holder,int mode)
    {
        this.mode=mode;
        this.holder=holder;
    }

    @Override // ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(final ValueAnimator animation)
    {
        switch(mode){
            case 0:
                // The animator must produce Integer values, such as one built with
                // ValueAnimator.ofInt; a float animator would make this cast throw
                // ClassCastException.
                int heightValue = (Integer)animation.getAnimatedValue();

                AdContainer.setLayoutSize(holder.owner.videoContainer, LayoutParams.MATCH_PARENT, heightValue);
                break;
            default:// width
                int widthValue = (Integer)animation.getAnimatedValue();

                AdContainer.setLayoutSize(holder.owner.videoContainer, widthValue, LayoutParams.MATCH_PARENT);
                break;
        }
    }
}
