/*
 * Binds an ad banner block: a title text and a FrameLayout container under a ConstraintLayout
 * root. Inflation goes through the overloads into bind, which resolves the title and then the
 * container. It throws with the missing one's resource name if either lookup returns null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_smart_ad_banner.xml.
 */
public final class SmartAdBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView blockSmartAdBannerTitle;

  @NonNull
  public final FrameLayout blockSmartAdBannerContainer;

  public SmartAdBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView blockSmartAdBannerTitle, @NonNull FrameLayout blockSmartAdBannerContainer) {
    this.rootView = rootView;
    this.blockSmartAdBannerTitle = blockSmartAdBannerTitle;
    this.blockSmartAdBannerContainer = blockSmartAdBannerContainer;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given for layout parameters while attach stays false; addView then attaches
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.block_smart_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartAdBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up first, so a layout lacking both children reports
      // block_smart_ad_banner_title.
      id = R.id.block_smart_ad_banner_title;
      AppCompatTextView blockSmartAdBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockSmartAdBannerTitle == null) {
        break missingId;
      }

      id = R.id.block_smart_ad_banner_container;
      // The container is typed as a FrameLayout, so a view with this id of another class throws
      // ClassCastException at this assignment.
      FrameLayout blockSmartAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockSmartAdBannerContainer == null) {
        break missingId;
      }

      // The root cast requires the bound view to be the ConstraintLayout at the top of the layout.
      return new SmartAdBannerBinding((ConstraintLayout) rootView, blockSmartAdBannerTitle, blockSmartAdBannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
