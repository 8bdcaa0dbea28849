/*
 * Finishes the UI after an expand or collapse animation, choosing the branch by mode. In mode 0
 * the target is the ExpandLayoutListener that ran the expand. That branch shows or hides the video
 * controls, lets the layer fill its parent and removes the expand callback from the AdView. In any
 * other mode the target is the VideoLayer being collapsed. That branch leaves the expanded state
 * unless the layer is VPAID, resets the layer's size and position, and closes the MRAID
 * controller.
 */
package ads.player;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/**
 * AnimationEndListener is responsible for updating ui after the expand or collapse animation is over
 */

public final class AnimationEndListener implements Animator.AnimatorListener {

  /**
   * 0 selects the expand branch and any other value selects the collapse branch. The class of
   * target must match the chosen branch, or the cast fails when the animation ends.
   */
  public final int mode;
  public final Object target;

  public AnimationEndListener(Object actual ,int mode) {
    this.mode = mode;
    this.target = actual;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    switch (mode){
      case 0: {
        final VideoLayer videoLayer = ((ExpandLayoutListener) target).owner.expandView;
        // Controls were hidden while the layer animated. They come back only for non-VPAID layers.
        videoLayer.videoControls.setVisibility(videoLayer.isVpaid?View.GONE : View.VISIBLE);

        ViewGroup.LayoutParams params = ((ExpandLayoutListener) target).owner.expandView.getLayoutParams();
        // The fixed pixel sizes set during the animation are swapped for MATCH_PARENT, so the
        // layer keeps filling the parent after later layout changes.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        ((ExpandLayoutListener) target).owner.expandView.setLayoutParams(params);

        VideoLayer videoLayer1 = ((ExpandLayoutListener) target).owner.expandView;
        AdView adView1 = videoLayer1.adView;
        ExpandCallback callback = videoLayer1.expandCallback;
        // The callbacks collection is locked during the removal, so it doesn't interleave with
        // other code that locks the same collection.
        synchronized (adView1.callbacks) {
          adView1.callbacks.remove(callback);
        }
        break;
      }
      default:{
        AdView adView = ((VideoLayer)target).adView;
        if(!((VideoLayer)target).isVpaid){
          // A VPAID layer skips the expand-state change and only gets its layout and position
          // reset.
          adView.changeExpandState(false,new DispatchTask(this,10));
        }

        // The layer's size and position are restored to fill the AdView at its origin, undoing the
        // animated size and offset.
        final ViewGroup.LayoutParams params = ((VideoLayer)target).getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        ((VideoLayer)target).setLayoutParams(params);

        ((VideoLayer)target).setX(0);
        ((VideoLayer)target).setY(0);

        adView.getMRAIDController().close();
      }

    }
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
  }

}
