/*
 * Gives typed access to a form text field block whose root is a MotionLayout, so the views inside
 * it can be moved between that layout's constraint sets by its transitions. inflate builds the
 * view_edittext_form tree and passes its root to bind. bind resolves the six children in
 * field-name order and returns a binding only when all of them are present, throwing otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for res/layout/view_edittext_form.xml: a MotionLayout root and its background, errorLabel, field, hint, label, passwordToggle.
 */
public final class ViewEdittextFormBinding implements ViewBinding {
  /**
   * Typed as MotionLayout so callers can drive its transitions directly, through this field or
   * through getRoot, without a cast.
   */
  @NonNull
  public final MotionLayout rootView;

  /**
   * A plain View with no narrower type, so any view class under the background ID satisfies bind.
   */
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView errorLabel;

  /**
   * The only editable child; the other text views and the image are typed for display and the
   * toggle.
   */
  @NonNull
  public final AppCompatEditText field;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView passwordToggle;

  public ViewEdittextFormBinding(@NonNull MotionLayout rootView, @NonNull View background, @NonNull AppCompatTextView errorLabel, @NonNull AppCompatEditText field, @NonNull AppCompatTextView hint, @NonNull AppCompatTextView label, @NonNull AppCompatImageView passwordToggle) {
    this.rootView = rootView;
    this.background = background;
    this.errorLabel = errorLabel;
    this.field = field;
    this.hint = hint;
    this.label = label;
    this.passwordToggle = passwordToggle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEdittextFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEdittextFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind always receives the block's MotionLayout root. A true
    // attachToParent then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_edittext_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEdittextFormBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    missingId: {
      // Lookups follow field-name order. A layout missing both hint and password_toggle reports
      // hint and never tries password_toggle.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.error_label;
      AppCompatTextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.field;
      AppCompatEditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.hint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      AppCompatImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a MotionLayout, even though
      // all six children were found.
      return new ViewEdittextFormBinding((MotionLayout) rootView, background, errorLabel, field, hint, label, passwordToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
