/*
 * Builds the close button image and sizes the view around it. A drawable set on AdView takes
 * priority. Failing that, a bitmap set on AdView is used for both states, and failing that, the
 * default normal and pressed images form a pressed-state StateListDrawable. The view is then sized
 * so the image sits centred with equal padding on all sides.
 */
package ads.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import images.CloseButtonImages;

/**
 * This view is responsible for displaying a close button
 */

public final class CloseButtonView extends AppCompatImageView {

  /**
   * The button is styled as soon as it is created. Calling updateCloseButton again applies any
   * newer AdView settings.
   */
  public CloseButtonView(Context ctx) {
    super(ctx);
    updateCloseButton();
  }

  public final void updateCloseButton() {
    final Drawable drawable;

    Bitmap inactiveBitmap = CloseButtonImages.normal;
    Bitmap activeBitmap = CloseButtonImages.pressed;

    // With a custom drawable, any pressed look must come from that drawable itself.
    if (AdView.getCloseButtonDrawable() != null) {
      drawable = AdView.getCloseButtonDrawable();
    } else {
      // A custom bitmap serves both states, so pressing the button doesn't change its image.
      if (AdView.getCloseButtonBitmap() != null) {
        inactiveBitmap = AdView.getCloseButtonBitmap();
        activeBitmap = inactiveBitmap;
      }

      BitmapDrawable activeDrawable = new BitmapDrawable(getResources(), activeBitmap);
      BitmapDrawable inactiveDrawable = new BitmapDrawable(getResources(), inactiveBitmap);

      StateListDrawable stateDrawable = new StateListDrawable();
      // StateListDrawable uses the first matching state set. Pressed comes first so that a pressed
      // button, which is also enabled, shows the active image.
      stateDrawable.addState(new int[]{android.R.attr.state_pressed}, activeDrawable);
      stateDrawable.addState(new int[]{android.R.attr.state_enabled}, inactiveDrawable);

      drawable = stateDrawable;
    }

    setImageDrawable(drawable);
    setBackgroundColor(Color.TRANSPARENT);

    DisplayMetrics m = getResources().getDisplayMetrics();

    // Bitmap pixels are scaled by density/3.5, so at density 3.5 the image keeps its pixel size
    // and at density 1.75 it is drawn at half that size.
    final float f = (m.density / 3.5f);

    // Sizing always uses inactiveBitmap, even when a custom drawable was chosen, so the view's
    // size doesn't follow that drawable.
    float bmpMin = Math.min(inactiveBitmap.getWidth(), inactiveBitmap.getHeight()) * f;
    int padding = Math.round(bmpMin / 6);

    // centers the image inside a 50dp square
    final int  padding_ = Math.round((50 * m.density - bmpMin) / 2);
    final int imgWidth = Math.round(inactiveBitmap.getWidth() * f);
    final int imgHeight = Math.round(inactiveBitmap.getHeight() * f);

    // At density 3.5 with an 84x84 bitmap: f = 1, the square is 175 px, padding_ = round(45.5) =
    // 46, and width and height are 84 + 92 = 176.
    final int width = imgWidth + (padding_ * 2);
    final int height = imgHeight + (padding_ * 2);

    ViewGroup.LayoutParams params = getLayoutParams();

    // Params are created only when the view has none yet. Existing params are edited in place so
    // they keep the type their parent needs.
    if (params == null) {
      params = new RelativeLayout.LayoutParams(width, height);
    } else {
      params.width = width;
      params.height = height;
    }

    setLayoutParams(params);

    setPadding(padding_, padding_, padding_, padding_);
  }

}
