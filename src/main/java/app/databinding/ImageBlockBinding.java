/*
 * Binds an image item layout with an image, a logo and a legend text. bind looks up the three
 * children in the order image, legend, logo, stops at the first that is absent, and reports its ID
 * by resource name. The inflate overloads build the tree and delegate to bind, and the constructor
 * only stores what bind found.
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

/**
 * Binding for block_image_item.xml.
 */
public final class ImageBlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the ID name image, as ImageBinding does. Lookups are scoped to this root, so each binding
   * finds the view in its own tree.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView legend;

  /**
   * A second image view, told apart from image only by its ID.
   */
  @NonNull
  public final AppCompatImageView logo;

  public ImageBlockBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull AppCompatTextView legend, @NonNull AppCompatImageView logo) {
    this.rootView = rootView;
    this.image = image;
    this.legend = legend;
    this.logo = logo;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.block_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBlockBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block name the failing ID. With image
    // and legend present but no logo, id ends as R.id.logo.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.legend;
      AppCompatTextView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups pass.
      return new ImageBlockBinding((ConstraintLayout) rootView, image, legend, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
