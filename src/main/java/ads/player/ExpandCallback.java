/*
 * Starts the expand animation when a state change with newState 0 arrives. The AdView's current
 * bounds within the expand parent container become the starting geometry. The video layer is first
 * shrunk to those bounds with its controls hidden. ExpandLayoutListener then animates from those
 * bounds once the next layout pass completes.
 */
package ads.player;

import android.view.View;

/**
 * ExpandCallback is responsible for expanding view
 */

public final class ExpandCallback implements ResultCallback {

  public final VideoLayer expandView;

  public ExpandCallback(VideoLayer expandView) {
    this.expandView = expandView;
  }

  @Override
  public final void onResult(AdStateChange result) {
    // Only result.newState equal to 0 starts the expand; other values do nothing.
    if (result.newState == 0) {
      // The array holds x, y, width and height in that order. The needed padding at index 1 is
      // passed as the third argument.
      int[] sizes = VideoLayer.getRelativeBounds(expandView.adView, expandView.adView
          .getExpandParentContainer(), expandView.adView.getNeededPadding()[1]);

      float startX = sizes[0];
      float startY = sizes[1];
      int startWidth = sizes[2];
      int startHeight = sizes[3];

      expandView.videoControls.setVisibility(View.GONE);
      // The start size is applied before the listener is registered, so the layout pass that
      // triggers the animation already shows the layer at its starting size.
      VideoLayer.setLayoutSize(expandView, startWidth, startHeight);

      expandView.getViewTreeObserver().addOnGlobalLayoutListener(new ExpandLayoutListener(this, startX, startY, startHeight, startWidth));
    }
  }
}
