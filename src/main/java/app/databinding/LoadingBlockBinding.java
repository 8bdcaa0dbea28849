/*
 * Inflates the loading block and keeps its FrameLayout root and its Lottie progress animation.
 * inflate builds the layout detached and adds it to the parent only when asked. It then looks up
 * the progress indicator and throws a NullPointerException naming its id when the view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarilor.android.R;

public final class LoadingBlockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView progressIndicator;

  public LoadingBlockBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public static LoadingBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps root as the inflated layout rather than the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.block_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.progress_indicator;
      LottieAnimationView progressIndicator = ViewBindings.findChildViewById(root, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // root must be a FrameLayout, or this cast throws ClassCastException.
      return new LoadingBlockBinding((FrameLayout) root, progressIndicator);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }
}
