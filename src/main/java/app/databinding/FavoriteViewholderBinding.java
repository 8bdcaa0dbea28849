/*
 * Wraps the favorite_viewholder layout: an icon, a label and a FollowButton under a
 * ConstraintLayout root. bind finds favorite_icon, favorite_label and follow_button in that order,
 * and only then builds the binding. The inflate overloads create the tree and defer to bind, so
 * every binding they return holds all three views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.FollowButton;

/**
 * Binding for res/layout/favorite_viewholder.xml: a ConstraintLayout root and its favoriteIcon, favoriteLabel, followButton.
 */
public final class FavoriteViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView favoriteIcon;

  @NonNull
  public final AppCompatTextView favoriteLabel;

  /**
   * Its type comes from the import. The lookup in bind infers it, so a follow_button view of
   * another class throws ClassCastException there.
   */
  @NonNull
  public final FollowButton followButton;

  public FavoriteViewholderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView favoriteIcon, @NonNull AppCompatTextView favoriteLabel, @NonNull FollowButton followButton) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteLabel = favoriteLabel;
    this.followButton = followButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true. In that case
   * parent must be non-null.
   */
  @NonNull
  public static FavoriteViewholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteViewholderBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    // For example, a layout with favorite_icon and favorite_label but no follow_button breaks on
    // the third lookup with id set to R.id.follow_button. The message then ends in
    // id/follow_button.
    missingId: {
      id = R.id.favorite_icon;
      AppCompatImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_label;
      AppCompatTextView favoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLabel == null) {
        break missingId;
      }

      id = R.id.follow_button;
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      return new FavoriteViewholderBinding((ConstraintLayout) rootView, favoriteIcon, favoriteLabel, followButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
