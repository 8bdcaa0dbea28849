/*
 * Keeps the views of two different toolbar layouts in one set of fields, with variant telling
 * getRoot where the root is. bind reads the main toolbar layout. It checks eight child ids in
 * order, throws a NullPointerException naming the first missing one, and passes the root as a
 * Toolbar to the first constructor. The second constructor fills the same fields from a
 * ConstraintLayout-rooted layout of material buttons, a custom toolbar and a toggle group, so
 * field names describe only the first layout. Code reading a field must check variant before
 * casting it.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.CustomToolbar;

/**
 * Shared binding for two layouts; {@link #variant} tells which one it holds
 * (1 for the main toolbar, 0 for the layout rooted at a ConstraintLayout).
 */
public final class MainToolbarBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final View toolbar;

  @NonNull
  public final View addFavoriteButton;

  @NonNull
  public final View logo;

  /**
   * For variant 0 this field is the root layout itself; for variant 1 it is a child found inside
   * the Toolbar.
   */
  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final View navigationBackButton;

  @NonNull
  public final AppCompatTextView navigationTitle;

  /**
   * Typed as ViewGroup because variant 0 stores a MaterialButtonToggleGroup here instead of a
   * ConstraintLayout.
   */
  @NonNull
  public final ViewGroup navigationToolbar;

  @NonNull
  public final View profileButton;

  @NonNull
  public final AppCompatTextView subButton;

  /**
   * Always sets variant 1, and every parameter lands in the field of the same name.
   */
  public MainToolbarBinding(@NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton addFavoriteButton, @NonNull AppCompatImageView logo,
      @NonNull ConstraintLayout mainToolbar, @NonNull AppCompatImageView navigationBackButton,
      @NonNull AppCompatTextView navigationTitle, @NonNull ConstraintLayout navigationToolbar,
      @NonNull AppCompatImageView profileButton, @NonNull AppCompatTextView subButton) {
    this.variant = 1;
    this.toolbar = toolbar;
    this.addFavoriteButton = addFavoriteButton;
    this.logo = logo;
    this.mainToolbar = mainToolbar;
    this.navigationBackButton = navigationBackButton;
    this.navigationTitle = navigationTitle;
    this.navigationToolbar = navigationToolbar;
    this.profileButton = profileButton;
    this.subButton = subButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variant 0 returns mainToolbar, the ConstraintLayout root. Every other value returns toolbar
    // cast to Toolbar, which the first constructor's parameter type guarantees.
    switch (variant) {
      case 0:
        return mainToolbar;
      default:
        return (Toolbar) toolbar;
    }
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first absent id. For example, if logo is missing, id is left at
      // R.id.logo, the exception names it, and the later views are never searched.
      id = R.id.add_favorite_button;
      AppCompatImageButton addFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      ConstraintLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.navigation_back_button;
      AppCompatImageView navigationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationBackButton == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      AppCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      ConstraintLayout navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.profile_button;
      AppCompatImageView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.sub_button;
      AppCompatTextView subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      // rootView must be a Toolbar, or the cast throws ClassCastException after all eight lookups
      // have succeeded.
      return new MainToolbarBinding((Toolbar) rootView, addFavoriteButton, logo, mainToolbar,
          navigationBackButton, navigationTitle, navigationToolbar, profileButton, subButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Fields are filled by position. toolbar, addFavoriteButton and logo hold the three material
   * buttons, and navigationBackButton holds the custom toolbar. navigationToolbar holds the toggle
   * group and profileButton the extra view, while navigationTitle and subButton hold the two
   * texts.
   */
  public MainToolbarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton startButton, @NonNull MaterialButton centerButton,
      @NonNull MaterialButton endButton, @NonNull CustomToolbar customToolbar,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull View extraView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.variant = 0;
    this.mainToolbar = rootLayout;
    this.toolbar = startButton;
    this.addFavoriteButton = centerButton;
    this.logo = endButton;
    this.navigationBackButton = customToolbar;
    this.navigationToolbar = toggleGroup;
    this.profileButton = extraView;
    this.navigationTitle = titleText;
    this.subButton = subtitleText;
  }
}
