/*
 * Holds references to a toolbar layout's ConstraintLayout root and four of its children: two
 * nested ConstraintLayouts, a back button and a title text. Both inflate overloads funnel into
 * bind, which fetches the children in a fixed order and builds the binding only once all four are
 * found. The fields are final, so one binding instance stays tied to the view tree it was bound
 * from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for res/layout/layout_toolbar.xml: a ConstraintLayout root and its mainToolbar, navigationToolbar, navigationBackButton, navigationTitle.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final ConstraintLayout navigationToolbar;

  @NonNull
  public final AppCompatImageButton navigationBackButton;

  @NonNull
  public final AppCompatTextView navigationTitle;

  public LayoutToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainToolbar, @NonNull ConstraintLayout navigationToolbar, @NonNull AppCompatImageButton navigationBackButton, @NonNull AppCompatTextView navigationTitle) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.navigationToolbar = navigationToolbar;
    this.navigationBackButton = navigationBackButton;
    this.navigationTitle = navigationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived LayoutParams, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout attributes. The
    // manual addView that follows runs only on request.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on the break it still names the child that was not
      // found. For example, if main_toolbar and navigation_toolbar exist but
      // navigation_back_button does not, id holds navigation_back_button when the message is
      // built.
      id = R.id.main_toolbar;
      ConstraintLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      ConstraintLayout navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.navigation_back_button;
      AppCompatImageButton navigationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationBackButton == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      AppCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast requires the bound
      // view to be a ConstraintLayout.
      return new LayoutToolbarBinding((ConstraintLayout) rootView, mainToolbar, navigationToolbar, navigationBackButton, navigationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
