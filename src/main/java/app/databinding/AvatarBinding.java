/*
 * Bundles an avatar layout's ConstraintLayout root, its shapeable image and a nested
 * LiveTagBinding for the tag views. There is no inflate or bind, so callers assemble it from views
 * they have already found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LiveTagBinding tags;

  /**
   * The avatar parameter is stored in the image field.
   */
  public AvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull LiveTagBinding tags) {
    this.rootView = rootView;
    this.image = avatar;
    this.tags = tags;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
