/*
 * Holds references to the views of the font size layout: three sized buttons, a toggle group, a
 * toolbar and a preview text. Callers inflate through either inflate overload, which both delegate
 * to bind, or call bind on an existing root. bind finds the six children in declaration order and
 * throws on the first missing one, so every field of a built instance is non-null. The shown code
 * does not connect the buttons to the toggle group or to the preview; the caller does that.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.CustomToolbar;

/**
 * Binding for res/layout/fragment_account_font_size.xml: a ConstraintLayout root and its buttonLarge, buttonMedium, buttonSmall, navigationBar, toggleButton, tvPreview.
 */
public final class FragmentAccountFontSizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Assigned from the view with ID button_large; like the other fields, it is set once and never
   * reassigned.
   */
  @NonNull
  public final MaterialButton buttonLarge;

  @NonNull
  public final MaterialButton buttonMedium;

  @NonNull
  public final MaterialButton buttonSmall;

  @NonNull
  public final CustomToolbar navigationBar;

  /**
   * Found independently of the three buttons; bind does not check that the buttons are children of
   * this group.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  /**
   * Found by tv_preview; its text and size stay as the layout defines them.
   */
  @NonNull
  public final AppCompatTextView tvPreview;

  /**
   * Stores the given views without checks; going through bind is what guarantees they are
   * non-null.
   */
  public FragmentAccountFontSizeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonLarge, @NonNull MaterialButton buttonMedium, @NonNull MaterialButton buttonSmall, @NonNull CustomToolbar navigationBar, @NonNull MaterialButtonToggleGroup toggleButton, @NonNull AppCompatTextView tvPreview) {
    this.rootView = rootView;
    this.buttonLarge = buttonLarge;
    this.buttonMedium = buttonMedium;
    this.buttonSmall = buttonSmall;
    this.navigationBar = navigationBar;
    this.toggleButton = toggleButton;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountFontSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, so root is the layout's ConstraintLayout
    // rather than parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_account_font_size, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountFontSizeBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    // Each step stores its ID before the lookup, so after a break id still holds the ID that
    // failed. For example, it is R.id.button_small if both earlier buttons were found and that one
    // was not.
    missingId: {
      id = R.id.button_large;
      MaterialButton buttonLarge = ViewBindings.findChildViewById(rootView, id);
      if (buttonLarge == null) {
        break missingId;
      }

      id = R.id.button_medium;
      MaterialButton buttonMedium = ViewBindings.findChildViewById(rootView, id);
      if (buttonMedium == null) {
        break missingId;
      }

      id = R.id.button_small;
      MaterialButton buttonSmall = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmall == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      CustomToolbar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      MaterialButtonToggleGroup toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The root cast is unchecked here: a root that is not a ConstraintLayout throws
      // ClassCastException, even though all six child lookups succeeded.
      return new FragmentAccountFontSizeBinding((ConstraintLayout) rootView, buttonLarge, buttonMedium, buttonSmall, navigationBar, toggleButton, tvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException that carries the resource name of its ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
