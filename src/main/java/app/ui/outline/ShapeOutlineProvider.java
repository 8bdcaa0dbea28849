/*
 * Gives a ShapeableImageView an outline that follows its shape. If the view's field i is null, the
 * outline is left untouched. Otherwise a ShapeDrawable made from i is created once into h. It is
 * sized to view.b rounded into bounds, and its outline is copied.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.path.ShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

  public final ShapeableImageView view;
  /**
   * One Rect, reused and overwritten on every call.
   */
  public final Rect bounds = new Rect();

  public ShapeOutlineProvider(ShapeableImageView view) {
    this.view = view;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    if (this.view.i == null) {
      return;
    }
    if (this.view.h == null) {
      // Created only while h is null. Later calls reuse it even if i has changed.
      this.view.h = new ShapeDrawable(this.view.i);
    }
    this.view.b.round(bounds);
    this.view.h.setBounds(bounds);
    this.view.h.getOutline(outline);
  }
}
