/*
 * Pairs a ConstraintLayout root with a FrameLayout held as container. It has no inflate or bind,
 * so it is built only from views the caller passes in, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  public FrameContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
