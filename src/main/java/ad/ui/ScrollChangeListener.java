/*
 * Forwards view-tree scroll events to one target chosen by type. A ParallaxImageView is redrawn,
 * and any other target is treated as a SlotBoundsTracker whose bounds are recomputed.
 */
package ad.ui;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
   // 0: the target is a ParallaxImageView, otherwise a SlotBoundsTracker
   public final int type;
   public final Object target;

   public ScrollChangeListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onScrollChanged() {
      switch(this.type) {
      case 0:
         ((ParallaxImageView)this.target).invalidate();
         return;
      default:
         // A target of the wrong class for its type makes this cast throw.
         SlotBoundsTracker tracker = (SlotBoundsTracker)this.target;
         tracker.updateBounds();
         return;
      }
   }
}
