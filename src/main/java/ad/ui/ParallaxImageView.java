/*
 * Full-size image view that paints its drawable itself, scaled to its width and shifted by how far
 * the view sits below a given parent top, so the picture moves as the page scrolls. A scroll
 * listener is registered only while the view is attached, and it just invalidates the view. Each
 * redraw then rereads the view's screen position. parentTop is subtracted from a screen y, so it
 * has to be a screen coordinate as well.
 */
package ad.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ParallaxImageView extends AppCompatImageView {
   public final int[] location;
   public int offsetY;
   public final ScrollChangeListener onScrollListener;
   public int parentTop;

   public ParallaxImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      this.location = new int[2];
      this.setTag("TeadsBackgroundImageFrameLayout");
      // -1 by -1 is MATCH_PARENT in both directions, so the view fills its parent.
      this.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      this.onScrollListener = new ScrollChangeListener(this, 0);
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      ViewTreeObserver thisViewTreeObserver = this.getViewTreeObserver();
      if (thisViewTreeObserver != null) {
         thisViewTreeObserver.addOnScrollChangedListener(this.onScrollListener);
      }

   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ViewTreeObserver thisViewTreeObserver = this.getViewTreeObserver();
      if (thisViewTreeObserver != null) {
         // Removing the same listener instance that was added on attach stops a detached view from
         // still being invalidated by its old tree.
         thisViewTreeObserver.removeOnScrollChangedListener(this.onScrollListener);
      }

   }

   // Draws the image shifted by the view's offset from the parent's top, scaled to the
   // view's width, and draws it once more below when it is shorter than the view.
   @Override
   public final void onDraw(Canvas canvas) {
      if (this.getDrawable() != null && canvas != null) {
         Drawable drawable = this.getDrawable();
         // Both intrinsic sizes must be positive, because the width is a divisor below and a
         // drawable without a size reports -1.
         if (drawable.getIntrinsicHeight() > 0) {
            drawable = this.getDrawable();
            if (drawable.getIntrinsicWidth() > 0) {
               int[] location = this.location;
               this.getLocationOnScreen(location);
               // Example: a view at screen y 500 with parentTop 200 gives offsetY 300, so the
               // canvas is moved up by 300 pixels.
               this.offsetY = location[1] - this.parentTop;
               this.getHeight();
               canvas.save();
               canvas.translate(0.0F, (float)(-this.offsetY));
               int width = this.getWidth();
               Drawable heightSource = this.getDrawable();
               int scaled = heightSource.getIntrinsicHeight() * width;
               Drawable widthSource = this.getDrawable();
               // Multiplying before dividing keeps integer precision: a 600x400 image in a
               // 1080-wide view gives 400*1080/600 = 720.
               int imageHeight = scaled / widthSource.getIntrinsicWidth();
               this.getDrawable().setBounds(0, 0, this.getWidth(), imageHeight);
               this.getDrawable().draw(canvas);
               // With that height of 720 and a view 1000 tall, a second copy fills 720 to 1440, so
               // no gap shows at the bottom.
               if (imageHeight < this.getHeight()) {
                  this.getDrawable().setBounds(0, imageHeight, this.getWidth(), 2 * imageHeight);
                  this.getDrawable().draw(canvas);
               }

               canvas.restore();
            }
         }

      }
   }

   public final void setImageBackground(Bitmap bm) {
      this.setImageBitmap(bm);
      // onDraw never calls super and sets the bounds itself, so this scale type does not change
      // what gets painted.
      this.setScaleType(ImageView.ScaleType.CENTER);
      this.setBackgroundColor(-16777216);
   }

   public final void setParentTop(int parentTop) {
      this.parentTop = parentTop;
   }
}
