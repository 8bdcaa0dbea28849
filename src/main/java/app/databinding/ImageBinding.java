/*
 * Binds a block layout made of an image and an included separator. bind checks the image first,
 * then finds the separator root and wraps it with SeparatorBinding.bind, and builds the binding
 * only after both succeed. Either inflate overload inflates the layout and passes the root to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_image.xml.
 */
public final class ImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the ID image; no drawable is set here.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SeparatorBinding separator;

  public ImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull SeparatorBinding separator) {
    this.rootView = rootView;
    this.image = image;
    this.separator = separator;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, then added to parent only when requested; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.block_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    int id;
    // If image is missing, the block exits before the separator is searched, and id still equals
    // R.id.image.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }
      // The nested bind may throw its own exception for children of the separator.
      SeparatorBinding separator = SeparatorBinding.bind(separatorView);

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException.
      return new ImageBinding((ConstraintLayout) rootView, image, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
