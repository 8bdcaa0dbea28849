/*
 * Binds a quick-action item: an inner ConstraintLayout container and a text label under a
 * ConstraintLayout root. bind finds the container, then the label, and fails with the missing
 * child's resource name if either is absent. The inflate overloads only inflate and optionally
 * attach before calling bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_remotemenu_quick_action_item.xml.
 */
public final class RemoteMenuQuickActionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView label;

  public RemoteMenuQuickActionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteMenuQuickActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteMenuQuickActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses the parent for layout parameters only; attaching is a separate addView step
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.block_remotemenu_quick_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteMenuQuickActionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is checked first, so when both children are absent the message names container.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The label field is filled from the view with id title, so the error for a missing label
      // reports title, not label.
      id = R.id.title;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; container is a separate ConstraintLayout found
      // beneath it.
      return new RemoteMenuQuickActionItemBinding((ConstraintLayout) rootView, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
