/*
 * Holds one root and three child views under general View types, so the same class can describe
 * several layouts, with variant recording which one. bind fills it from a form layout. It looks up
 * the description text, the details edit text and the radio button in order, and stops at the
 * first missing one with a NullPointerException naming that id. It tags the result as variant 5
 * with a LinearLayout root. The four-argument constructor instead stores a toolbar, a recycler
 * view and another view in the same fields, marked variant 1.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.CustomToolbar;

/**
 * Shared binding for several layouts; {@link #variant} selects the root view type.
 */
public final class DetailsBinding implements ViewBinding {
  /**
   * Set once per constructor: bind uses 5, the four-argument constructor uses 1, and the
   * five-argument constructor takes whatever its caller passes.
   */
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View descriptionTextView;

  @NonNull
  public final View detailsEditText;

  @NonNull
  public final View radioButton;

  public DetailsBinding(@NonNull ViewGroup rootView,
      @NonNull View descriptionTextView, @NonNull View detailsEditText,
      @NonNull View radioButton, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.detailsEditText = detailsEditText;
    this.radioButton = radioButton;
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.detailsEditText;
      EditText detailsEditText = ViewBindings.findChildViewById(rootView, id);
      if (detailsEditText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Variant 5 makes getRoot take its default branch, which returns rootView as a LinearLayout.
      return new DetailsBinding((LinearLayout) rootView, descriptionTextView, detailsEditText,
          radioButton, 5);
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
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variants 0 through 4 go through getConstraintRoot. Any other value, such as the 5 set by
    // bind, returns rootView cast to LinearLayout.
    switch (variant) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      case 3:
        return getConstraintRoot();
      case 4:
        return getConstraintRoot();
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Fields are filled by position, not by name: descriptionTextView holds the toolbar, radioButton
   * the recycler view and detailsEditText the extra view.
   */
  public DetailsBinding(@NonNull ConstraintLayout layout, @NonNull CustomToolbar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull View view) {
    this.variant = 1;
    this.rootView = layout;
    this.descriptionTextView = toolbar;
    this.radioButton = recyclerView;
    this.detailsEditText = view;
  }
}
