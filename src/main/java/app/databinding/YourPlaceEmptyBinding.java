/*
 * Wraps the block_your_place layout, a ConstraintLayout root with a single button, so callers get
 * that button as a typed field. inflate creates the tree and passes its root to bind. bind looks
 * up the one child, then either returns the binding or throws when the button is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_your_place.xml.
 */
public final class YourPlaceEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton yourPlaceButton;

  public YourPlaceEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton yourPlaceButton) {
    this.rootView = rootView;
    this.yourPlaceButton = yourPlaceButton;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourPlaceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourPlaceEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind always receives the block's root. A true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.block_your_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourPlaceEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.your_place_button;
      AppCompatButton yourPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (yourPlaceButton == null) {
        break missingId;
      }

      // Throws ClassCastException here, not the missing-ID error, when the root is not a
      // ConstraintLayout.
      return new YourPlaceEmptyBinding((ConstraintLayout) rootView, yourPlaceButton);
    }
    // Reached only when your_place_button is absent, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
