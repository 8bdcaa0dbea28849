/*
 * Binds a notification settings row: a custom SwitchButton and a title text under a
 * ConstraintLayout root. Unlike most sibling bindings it offers only the three-argument inflate,
 * so callers always name a parent, possibly null, and whether to attach. bind then resolves the
 * two children in order.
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
import com.quarilor.android.presentation.ui.account.custom.SwitchButton;

/**
 * Binding for res/layout/view_account_notif_item.xml: a ConstraintLayout root and its notifSwitch, title.
 */
public final class NotifItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton notifSwitch;

  @NonNull
  public final AppCompatTextView title;

  public NotifItemBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchButton notifSwitch, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.notifSwitch = notifSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with the parent for its layout parameters but never attached by the
    // inflater itself. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_account_notif_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifItemBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    missingId: {
      // The generic lookup result is cast to SwitchButton at this assignment, so a view with this
      // id of another type throws ClassCastException here rather than later.
      id = R.id.notif_switch;
      SwitchButton notifSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children are non-null at this point; the root must still be a ConstraintLayout for
      // the cast to succeed.
      return new NotifItemBinding((ConstraintLayout) rootView, notifSwitch, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
