/*
 * Binds an ad block that exposes only its ConstraintLayout root, with no child lookups. Both
 * inflate overloads end in bind, which does nothing but cast the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_smart_ad_native.xml.
 */
public final class SmartAdNativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SmartAdNativeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartAdNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartAdNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is manual; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.block_smart_ad_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartAdNativeBinding bind(@NonNull View rootView) {
    // No child ids are checked, so bind cannot throw the missing-view NullPointerException. Its
    // only failure is a ClassCastException when the view is not a ConstraintLayout.
    return new SmartAdNativeBinding((ConstraintLayout) rootView);
  }
}
