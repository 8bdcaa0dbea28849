/*
 * Holds a root and a content view typed as plain View, so one class can describe several layouts,
 * with variant deciding which class getRoot casts the root to. Nothing here looks views up: the
 * caller passes both views and the variant, and must pick a variant that matches the root's real
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarilor.android.presentation.common.custom.CustomSnackBarView;

import tv.teads.sdk.utils.videoplayer.TeadsTextureView;

/**
 * Shared binding for several layouts; {@link #variant} selects the root view type.
 */
public final class SnackBarBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final View rootView;

  @NonNull
  public final View content;

  public SnackBarBinding(@NonNull View rootView, @NonNull View content, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public final ConstraintLayout getConstraintRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    // 0 and 1 return the root as a ConstraintLayout, 2 as the custom snack bar view, and any other
    // value as the imported texture view type. A root of the wrong class throws
    // ClassCastException.
    switch (variant) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return (CustomSnackBarView) rootView;
      default:
        return (TeadsTextureView) rootView;
    }
  }
}
