/*
 * Gives typed access to the account subscription block: two ConstraintLayout Groups and three text
 * views, all children of a ConstraintLayout root. The inflate overloads build the tree from
 * view_account_subscription and pass its root to bind. bind locates each child once and either
 * returns a fully populated binding or throws, and it can also wrap a tree inflated elsewhere. The
 * fields are final and set only by the constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for res/layout/view_account_subscription.xml: a ConstraintLayout root and its noSubscriptionGroup, premiumGroup, premiumSubscriptionLimitDate, premiumSubscriptionTitle, showSubscriptionButton.
 */
public final class ViewAccountSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself; setting its visibility applies to every view it references, so
   * this field and premiumGroup switch whole sets of views at once.
   */
  @NonNull
  public final Group noSubscriptionGroup;

  @NonNull
  public final Group premiumGroup;

  @NonNull
  public final AppCompatTextView premiumSubscriptionLimitDate;

  @NonNull
  public final AppCompatTextView premiumSubscriptionTitle;

  @NonNull
  public final AppCompatTextView showSubscriptionButton;

  /**
   * Stores references only and checks nothing; bind is the path that guarantees every argument is
   * non-null.
   */
  public ViewAccountSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull Group noSubscriptionGroup, @NonNull Group premiumGroup, @NonNull AppCompatTextView premiumSubscriptionLimitDate, @NonNull AppCompatTextView premiumSubscriptionTitle, @NonNull AppCompatTextView showSubscriptionButton) {
    this.rootView = rootView;
    this.noSubscriptionGroup = noSubscriptionGroup;
    this.premiumGroup = premiumGroup;
    this.premiumSubscriptionLimitDate = premiumSubscriptionLimitDate;
    this.premiumSubscriptionTitle = premiumSubscriptionTitle;
    this.showSubscriptionButton = showSubscriptionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root rather than parent.
    // attachToParent then adds it explicitly, which needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_account_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountSubscriptionBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    missingId: {
      // Children are looked up in field-name order, which decides what is reported. If both
      // premium_group and show_subscription_button are absent, only premium_group appears in the
      // message.
      id = R.id.no_subscription_group;
      Group noSubscriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionGroup == null) {
        break missingId;
      }

      id = R.id.premium_group;
      Group premiumGroup = ViewBindings.findChildViewById(rootView, id);
      if (premiumGroup == null) {
        break missingId;
      }

      id = R.id.premium_subscription_limit_date;
      AppCompatTextView premiumSubscriptionLimitDate = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubscriptionLimitDate == null) {
        break missingId;
      }

      id = R.id.premium_subscription_title;
      AppCompatTextView premiumSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.show_subscription_button;
      AppCompatTextView showSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (showSubscriptionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-ID error, if a root that is not a
      // ConstraintLayout is passed to bind directly.
      return new ViewAccountSubscriptionBinding((ConstraintLayout) rootView, noSubscriptionGroup, premiumGroup, premiumSubscriptionLimitDate, premiumSubscriptionTitle, showSubscriptionButton);
    }
    // getResourceName yields the package-qualified resource name, so the message ends with id/ and
    // the missing entry, for example id/premium_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
