/*
 * Gives typed access to the account user block: twelve children of a ConstraintLayout root, namely
 * four Groups, six text views, one image view and one RoundedView. inflate turns the
 * view_account_user layout into a view tree, and bind walks it, resolving the twelve IDs in a
 * fixed order. The binding is built only once every lookup has succeeded, so a caller never
 * receives one with a null field. Both inflate overloads end in bind, so every path yields the
 * same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.RoundedView;

/**
 * Binding for res/layout/view_account_user.xml: a ConstraintLayout root and its connectionButton, disconnectedAnonymousCommonGroup, forgotPasswordButton, mainTitle, userAnonymousGroup, userConnectedGroup, userDisconnectedGroup, userEmail, userImageBackground, userInitials, userNoNameImage, userWelcomeTitle.
 */
public final class ViewAccountUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView connectionButton;

  /**
   * Group fields have no drawing of their own; setting one's visibility applies it to every view
   * the Group references, so callers switch a set of views with one call.
   */
  @NonNull
  public final Group disconnectedAnonymousCommonGroup;

  @NonNull
  public final AppCompatTextView forgotPasswordButton;

  @NonNull
  public final AppCompatTextView mainTitle;

  @NonNull
  public final Group userAnonymousGroup;

  @NonNull
  public final Group userConnectedGroup;

  @NonNull
  public final Group userDisconnectedGroup;

  @NonNull
  public final AppCompatTextView userEmail;

  @NonNull
  public final RoundedView userImageBackground;

  @NonNull
  public final AppCompatTextView userInitials;

  @NonNull
  public final AppCompatImageView userNoNameImage;

  @NonNull
  public final AppCompatTextView userWelcomeTitle;

  /**
   * Stores references only; the constructor does not check for null, so a binding built by hand
   * can hold nulls that bind would have rejected.
   */
  public ViewAccountUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView connectionButton, @NonNull Group disconnectedAnonymousCommonGroup, @NonNull AppCompatTextView forgotPasswordButton, @NonNull AppCompatTextView mainTitle, @NonNull Group userAnonymousGroup, @NonNull Group userConnectedGroup, @NonNull Group userDisconnectedGroup, @NonNull AppCompatTextView userEmail, @NonNull RoundedView userImageBackground, @NonNull AppCompatTextView userInitials, @NonNull AppCompatImageView userNoNameImage, @NonNull AppCompatTextView userWelcomeTitle) {
    this.rootView = rootView;
    this.connectionButton = connectionButton;
    this.disconnectedAnonymousCommonGroup = disconnectedAnonymousCommonGroup;
    this.forgotPasswordButton = forgotPasswordButton;
    this.mainTitle = mainTitle;
    this.userAnonymousGroup = userAnonymousGroup;
    this.userConnectedGroup = userConnectedGroup;
    this.userDisconnectedGroup = userDisconnectedGroup;
    this.userEmail = userEmail;
    this.userImageBackground = userImageBackground;
    this.userInitials = userInitials;
    this.userNoNameImage = userNoNameImage;
    this.userWelcomeTitle = userWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root itself. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_account_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountUserBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    missingId: {
      // Lookups run alphabetically by field name, and only the first absent child is named. For
      // example, a layout lacking both main_title and user_email reports main_title and never
      // checks user_email.
      id = R.id.connection_button;
      AppCompatTextView connectionButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionButton == null) {
        break missingId;
      }

      id = R.id.disconnected_anonymous_common_group;
      Group disconnectedAnonymousCommonGroup = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedAnonymousCommonGroup == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      AppCompatTextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.main_title;
      AppCompatTextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.user_anonymous_group;
      Group userAnonymousGroup = ViewBindings.findChildViewById(rootView, id);
      if (userAnonymousGroup == null) {
        break missingId;
      }

      id = R.id.user_connected_group;
      Group userConnectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (userConnectedGroup == null) {
        break missingId;
      }

      id = R.id.user_disconnected_group;
      Group userDisconnectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (userDisconnectedGroup == null) {
        break missingId;
      }

      id = R.id.user_email;
      AppCompatTextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_image_background;
      // findChildViewById returns its result unchecked, so if the view under user_image_background
      // is not a RoundedView this assignment throws ClassCastException instead of reaching the
      // missing-ID message.
      RoundedView userImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (userImageBackground == null) {
        break missingId;
      }

      id = R.id.user_initials;
      AppCompatTextView userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      id = R.id.user_no_name_image;
      AppCompatImageView userNoNameImage = ViewBindings.findChildViewById(rootView, id);
      if (userNoNameImage == null) {
        break missingId;
      }

      id = R.id.user_welcome_title;
      AppCompatTextView userWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (userWelcomeTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is handed a root that is not a
      // ConstraintLayout, even if all twelve children were found.
      return new ViewAccountUserBinding((ConstraintLayout) rootView, connectionButton, disconnectedAnonymousCommonGroup, forgotPasswordButton, mainTitle, userAnonymousGroup, userConnectedGroup, userDisconnectedGroup, userEmail, userImageBackground, userInitials, userNoNameImage, userWelcomeTitle);
    }
    // The message carries the package-qualified resource name, ending in id/ and the entry, for
    // example id/main_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
