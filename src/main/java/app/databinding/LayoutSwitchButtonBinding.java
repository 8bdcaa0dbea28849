/*
 * Wraps an inflated switch-button layout whose root is a MotionLayout, and holds the root and its
 * one ImageFilterView child as final fields. Callers either use one of the two inflate overloads,
 * which both end in bind, or call bind on a view they already have. bind finds the child by id and
 * throws if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for res/layout/layout_switch_button.xml: a MotionLayout root and its btnSwitchBackground.
 */
public final class LayoutSwitchButtonBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final ImageFilterView btnSwitchBackground;

  public LayoutSwitchButtonBinding(@NonNull MotionLayout rootView, @NonNull ImageFilterView btnSwitchBackground) {
    this.rootView = rootView;
    this.btnSwitchBackground = btnSwitchBackground;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build LayoutParams for the
    // root from it. Attaching is done by hand afterwards, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchButtonBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    missingId: {
      id = R.id.btn_switch_background;
      ImageFilterView btnSwitchBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchBackground == null) {
        break missingId;
      }

      // The cast assumes the given view is the MotionLayout root itself. Any other root type
      // throws ClassCastException here, after the child lookup has already succeeded.
      return new LayoutSwitchButtonBinding((MotionLayout) rootView, btnSwitchBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
