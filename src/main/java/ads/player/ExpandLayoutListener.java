/*
 * Runs the expand animation on the first global layout after it is registered. It moves the video
 * layer from its start position to (0, 0). At the same time it grows the layer's height and width
 * from the start size to the AdView's current size. All four animators share one duration.
 * AnimationEndListener in mode 0 then finalizes the layout.
 */
package ads.player;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

/**
 * ExpandLayoutListener is responsible for expanding view
 */

public final class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final ExpandCallback owner;

  public final float startX, startY;
  public final int startWidth, startHeight;

  /**
   * Height comes before width in this signature, and ExpandCallback passes them in that order.
   */
  public ExpandLayoutListener(ExpandCallback owner, float startX, float startY, int height, int width) {
    this.owner = owner;

    this.startX = startX;
    this.startY = startY;

    startWidth = width;
    startHeight = height;
  }

  @Override
  public final void onGlobalLayout() {

    ObjectAnimator anim1;
    ObjectAnimator anim2;

    ValueAnimator anim3;
    ValueAnimator anim4;

    anim1 = ObjectAnimator.ofFloat(owner.expandView, "x", startX, 0);
    anim2 = ObjectAnimator.ofFloat(owner.expandView, "y", startY, 0);

    final int endWidth;
    final int endHeight;

    // The listener removes itself first so the animation starts only once. Otherwise every later
    // layout pass, including those caused by the animation itself, would start it again.
    owner.expandView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    // The end size is read now, after layout, so it reflects the AdView's measured dimensions.
    endWidth = owner.expandView.adView.getWidth();
    endHeight = owner.expandView.adView.getHeight();

    anim3 = ValueAnimator.ofInt(startHeight, endHeight);
    // The height animator is tagged 0 and the width animator is tagged 1.
    anim3.addUpdateListener(new AnimationUpdateListener(this,0));

    anim4 = ValueAnimator.ofInt(startWidth, endWidth);
    anim4.addUpdateListener(new AnimationUpdateListener(this,1));

    AnimatorSet set = new AnimatorSet();

    // with() starts all four animators together, so position and size change in step.
    set.play(anim1).with(anim2).with(anim3).with(anim4);
    set.setDuration(VideoLayer.expandCollapseDuration(owner.expandView));
    set.addListener(new AnimationEndListener(this,0));
    set.start();
  }
}
