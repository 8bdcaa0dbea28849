/*
 * When the animation ends, puts the ad view back where the placeholder sat in its parent and
 * resets the animation fields; the other callbacks do nothing.
 */
package ads.player;

import android.animation.Animator;
import android.view.ViewGroup;

public final class ViewAnimatorListener implements Animator.AnimatorListener {
    public final AdView adView;
    public final int targetY;

    public ViewAnimatorListener(AdView adView, int targetY) {
        this.adView = adView;
        this.targetY = targetY;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AdView adView = this.adView;
        ViewGroup viewGroup = (ViewGroup) adView.placeholder.getParent();
        // The index is taken before the placeholder is removed, so the ad view is added back at
        // exactly that slot.
        int indexOfChild = viewGroup.indexOfChild(adView.placeholder);
        viewGroup.removeView(adView.placeholder);
        adView.container.removeView(adView);
        int offset = adView.translationY;
        // The pending translation is folded into Y; for example, targetY 400 with translationY 100
        // places the view at 300, after which translationY is reset to 0.
        adView.setY(this.targetY - offset);
        adView.translationY = 0;
        adView.minY = Integer.MAX_VALUE;
        viewGroup.addView(adView, indexOfChild);
        adView.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
