/*
 * Holds typed references to the root and two child views of the account menu item layout, looked
 * up once so callers avoid repeated searches. inflate builds the layout and hands it to bind. bind
 * resolves each child by id in a fixed order and fails with the id name of the first child it
 * cannot find.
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
import com.airbnb.lottie.LottieAnimationView;
import com.quarilor.android.R;

/**
 * Binding for view_account_menu_item.xml.
 */
public final class AccountMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progressIndicator;

  @NonNull
  public final AppCompatTextView title;

  public AccountMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView progressIndicator, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToParent false gives the root layout params from parent
    // without adding it. The add is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_account_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break out of this block leaves it naming the missing view.
    missingId: {
      id = R.id.progress_indicator;
      LottieAnimationView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new AccountMenuItemBinding((ConstraintLayout) rootView, progressIndicator, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
