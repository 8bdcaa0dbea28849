/*
 * Binds a reader block: an image, a label and previous/next image buttons under a ConstraintLayout
 * root. The inflate overloads delegate to bind, which checks the four children in the order image,
 * label, previous, next. It stops at the first missing one and names it in a NullPointerException.
 * The fields are set once in the constructor and are never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_reader.xml.
 */
public final class ReaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageButton previousButton;

  @NonNull
  public final AppCompatImageButton nextButton;

  public ReaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull AppCompatTextView label, @NonNull AppCompatImageButton previousButton, @NonNull AppCompatImageButton nextButton) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout parameters without attaching; the explicit addView afterwards needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image is checked first, so a view lacking every child reports image.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The two buttons share a type, so they are told apart only by id. Swapping previous_button
      // and next_button in the layout would swap the fields without any error.
      id = R.id.previous_button;
      AppCompatImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the constructor stores each reference
      // unchanged.
      return new ReaderBinding((ConstraintLayout) rootView, image, label, previousButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
