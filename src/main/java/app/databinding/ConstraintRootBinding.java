/*
 * Binds the search error block, a layout whose only kept view is its ConstraintLayout root.
 * inflate builds the layout, attaches it to the parent only on request and hands it to bind, which
 * casts and wraps it without any child lookups.
 */
package app.databinding;

import com.quarilor.android.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

    /** Inflates {@code block_search_error}. */
    public static ConstraintRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.block_search_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintRootBinding bind(View rootView) {
        // A root of any other type throws ClassCastException here, and no missing-view check is
        // made.
        return new ConstraintRootBinding((ConstraintLayout) rootView);
    }
}
