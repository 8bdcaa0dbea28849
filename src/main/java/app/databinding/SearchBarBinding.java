/*
 * Stores one root and five child views under general types, so a single class can describe several
 * layouts, with variant choosing how getRoot finds the root. bind reads the search bar layout in a
 * fixed order: back button, click view, background, search button, edit text. It throws a
 * NullPointerException naming the first one missing, and otherwise returns variant 0 with a
 * ConstraintLayout root. Two more constructors fill the same fields by position from other layouts
 * as variants 2 and 3, so field names describe only the search bar layout.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.CustomFormField;
import com.quarilor.android.presentation.common.custom.LoadingButton;

/**
 * Shared binding for several layouts; {@link #variant} selects the root view type.
 */
public final class SearchBarBinding implements ViewBinding {
  /**
   * Set by each constructor: 0 from bind, 2 and 3 from the fixed-variant constructors, and any
   * value from the general constructor.
   */
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View clickView;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final View searchButton;

  @NonNull
  public final View searchEditText;

  public SearchBarBinding(@NonNull ViewGroup rootView, @NonNull View backButton,
      @NonNull View clickView, @NonNull View searchBackground, @NonNull View searchButton,
      @NonNull View searchEditText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.backButton = backButton;
    this.clickView = clickView;
    this.searchBackground = searchBackground;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.search_background;
      View searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = com.quarilor.android.R.id.search_button;
      ImageFilterView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      return new SearchBarBinding((ConstraintLayout) rootView, backButton, clickView,
          searchBackground, searchButton, searchEditText, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ConstraintLayout getConstraintRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variants 0 to 2 return the ConstraintLayout root, and any value above 3 casts rootView to
    // RelativeLayout. Variant 3 instead returns clickView as a NestedScrollView, because that
    // constructor stores the scroll view in clickView and a ConstraintLayout in rootView.
    switch (variant) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      case 3:
        return (NestedScrollView) clickView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  /**
   * Views go in by position: content in clickView, the two image buttons in searchBackground and
   * searchButton, the image in backButton and the fragment container in searchEditText.
   */
  public SearchBarBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageButton startButton, @NonNull AppCompatImageButton endButton,
      @NonNull AppCompatImageView image, @NonNull FragmentContainerView container) {
    this.variant = 2;
    this.rootView = layout;
    this.clickView = content;
    this.searchBackground = startButton;
    this.searchButton = endButton;
    this.backButton = image;
    this.searchEditText = container;
  }

  /**
   * Here rootView holds the ConstraintLayout, while the scroll view that getRoot returns sits in
   * clickView. The loading button, form field, image and text fill the remaining fields in order.
   */
  public SearchBarBinding(@NonNull NestedScrollView scrollView,
      @NonNull LoadingButton loadingButton, @NonNull ConstraintLayout layout,
      @NonNull CustomFormField formField, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView text) {
    this.variant = 3;
    this.clickView = scrollView;
    this.searchBackground = loadingButton;
    this.rootView = layout;
    this.searchButton = formField;
    this.backButton = image;
    this.searchEditText = text;
  }
}
