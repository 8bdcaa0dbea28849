/*
 * Binds an image detail item: a PhotoView, a legend text and a view under the ID
 * legend_background. bind resolves image, legend and legend_background in that order and throws on
 * the first missing one. It then constructs the binding from the root cast to ConstraintLayout.
 * The inflate overloads inflate the layout and delegate to bind.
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
import com.github.chrisbanes.photoview.PhotoView;
import com.quarilor.android.R;

/**
 * Binding for image_detail_viewholder.xml.
 */
public final class ImageDetailViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * PhotoView is an ImageView from the PhotoView library that adds zoom and pan; bind does not
   * configure it.
   */
  @NonNull
  public final PhotoView image;

  @NonNull
  public final AppCompatTextView legend;

  /**
   * Typed as plain View, so any view class under legend_background passes the lookup.
   */
  @NonNull
  public final View legendBackground;

  public ImageDetailViewholderBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView image, @NonNull AppCompatTextView legend, @NonNull View legendBackground) {
    this.rootView = rootView;
    this.image = image;
    this.legend = legend;
    this.legendBackground = legendBackground;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailViewholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always detached at inflation; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.image_detail_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailViewholderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A missing legend_background leaves id equal to
    // R.id.legend_background after image and legend were found.
    missingId: {
      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.legend;
      AppCompatTextView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.legend_background;
      View legendBackground = ViewBindings.findChildViewById(rootView, id);
      if (legendBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup.
      return new ImageDetailViewholderBinding((ConstraintLayout) rootView, image, legend, legendBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
