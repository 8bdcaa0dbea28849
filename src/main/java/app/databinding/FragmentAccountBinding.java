/*
 * Holds direct references to the views of the account screen layout, so callers reach them without
 * repeated findViewById calls. A caller either uses one of the inflate overloads, which both end
 * in bind, or passes an already inflated root straight to bind. bind finds each child by ID in a
 * fixed order and constructs the binding only after every lookup succeeds, so a constructed
 * instance never holds a null field. The fields are final and are set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.CustomToolbar;
import com.quarilor.android.presentation.ui.account.custom.UserAccountState;
import com.quarilor.android.presentation.ui.account.custom.UserSubscriptionState;

/**
 * Binding for res/layout/fragment_account.xml: a ConstraintLayout root and its deleteButton, logoutButton, menuContainer, navigationBar, unsubButton, userAccountState, userSubscriptionState.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so a root of any
   * other class throws ClassCastException before this is ever set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final AppCompatTextView logoutButton;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final CustomToolbar navigationBar;

  @NonNull
  public final AppCompatTextView unsubButton;

  /**
   * Custom view class from the app's own package. The generic lookup in bind inserts a cast, so a
   * view of another class under this ID throws ClassCastException when it is assigned.
   */
  @NonNull
  public final UserAccountState userAccountState;

  @NonNull
  public final UserSubscriptionState userSubscriptionState;

  /**
   * Only stores references and does no checks. Callers that use it directly instead of bind must
   * pass non-null views from the same inflated tree.
   */
  public FragmentAccountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView deleteButton, @NonNull AppCompatTextView logoutButton, @NonNull LinearLayout menuContainer, @NonNull CustomToolbar navigationBar, @NonNull AppCompatTextView unsubButton, @NonNull UserAccountState userAccountState, @NonNull UserSubscriptionState userSubscriptionState) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.logoutButton = logoutButton;
    this.menuContainer = menuContainer;
    this.navigationBar = navigationBar;
    this.unsubButton = unsubButton;
    this.userAccountState = userAccountState;
    this.userSubscriptionState = userSubscriptionState;
  }

  /**
   * Returns the same instance bind received, so the view a caller adds to a hierarchy is the one
   * whose children these fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so LayoutInflater ignores the root's layout_* attributes until the view is
   * added to a container.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned view is
    // the layout's own root rather than parent. Passing parent still lets the inflater build
    // layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    // Every step stores its ID in id before the lookup, so when a break leaves this block, id
    // names exactly the child that was not found. For example, if delete_button is found but
    // logout_button is not, id equals R.id.logout_button here.
    missingId: {
      id = R.id.delete_button;
      AppCompatTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      AppCompatTextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      CustomToolbar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.unsub_button;
      AppCompatTextView unsubButton = ViewBindings.findChildViewById(rootView, id);
      if (unsubButton == null) {
        break missingId;
      }

      id = R.id.user_account_state;
      UserAccountState userAccountState = ViewBindings.findChildViewById(rootView, id);
      if (userAccountState == null) {
        break missingId;
      }

      id = R.id.user_subscription_state;
      UserSubscriptionState userSubscriptionState = ViewBindings.findChildViewById(rootView, id);
      if (userSubscriptionState == null) {
        break missingId;
      }

      return new FragmentAccountBinding((ConstraintLayout) rootView, deleteButton, logoutButton, menuContainer, navigationBar, unsubButton, userAccountState, userSubscriptionState);
    }
    // getResourceName returns the package:type/entry form, ending for example in id/logout_button,
    // so the message shows the XML ID name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
