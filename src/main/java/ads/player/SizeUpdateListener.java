/*
 * Applies each animated integer value to the video layer's layout size. Mode 0 sets the width and
 * any other mode sets the height, passing -1 for the other dimension.
 */
package ads.player;

import android.animation.ValueAnimator;

/**
 * SizeUpdateListener is responsible for expanding and
 * collapsing UI
 */

public final class SizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final int mode;
  public final VideoLayer expandView;

  public SizeUpdateListener(VideoLayer expandView ,int mode) {
    this.mode = mode;
    this.expandView = expandView;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {

    switch (mode){
      case 0: {
        // The cast to int assumes an integer animator such as ValueAnimator.ofInt. A float-valued
        // animator would make this cast throw.
        VideoLayer.setLayoutSize(expandView, (int) animation.getAnimatedValue(), -1);
        break;
      }

      default:{
        VideoLayer.setLayoutSize(expandView,-1, (int) animation.getAnimatedValue());

      }

    }
  }

}
