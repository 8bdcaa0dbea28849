/*
 * Wraps a separator layout: a ConstraintLayout root and its one required child, separatorView.
 * bind looks up that child and throws a NullPointerException with its resource name when it is
 * absent; otherwise it returns variant 0. MenuServicesBinding and AccountMenuTitleBinding call
 * bind to check their separator sections.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;

public final class SeparatorBinding implements ViewBinding {
  /**
   * bind always passes 0. Other values come only through the constructor and do not change what
   * getRoot returns.
   */
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  public SeparatorBinding(@NonNull ConstraintLayout rootView, @NonNull View separatorView,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.separatorView = separatorView;
  }

  @NonNull
  public static SeparatorBinding bind(@NonNull View rootView) {
    View separatorView = ViewBindings.findChildViewById(rootView, R.id.separatorView);
    if (separatorView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.separatorView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new SeparatorBinding((ConstraintLayout) rootView, separatorView, 0);
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      default:
        return rootView;
    }
  }
}
