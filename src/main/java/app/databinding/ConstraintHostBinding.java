/*
 * Wraps a single ConstraintLayout as a ViewBinding with no child references; getRoot returns the
 * layout passed to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintHostBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
