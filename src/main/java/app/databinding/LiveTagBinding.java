/*
 * Holds a root and two tag views under general types, so one class can cover layouts whose roots
 * differ, with variant choosing how getRoot casts the root. bind finds the live tag and then the
 * sub tag text views, and throws a NullPointerException naming the first id missing. On success it
 * returns variant 2 with a ConstraintLayout root. Other variants come only from callers of the
 * public constructor, who must pass a root whose class matches the cast that variant selects.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;

/**
 * Shared binding for several layouts; {@link #variant} selects the root view type.
 */
public final class LiveTagBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View liveTag;

  @NonNull
  public final View subTag;

  public LiveTagBinding(@NonNull ViewGroup rootView, @NonNull View liveTag,
      @NonNull View subTag, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.liveTag = liveTag;
    this.subTag = subTag;
  }

  @NonNull
  public static LiveTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_tag;
      AppCompatTextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.sub_tag;
      AppCompatTextView subTag = ViewBindings.findChildViewById(rootView, id);
      if (subTag == null) {
        break missingId;
      }

      // Variant 2 routes getRoot through getConstraintRoot, which matches the ConstraintLayout
      // cast made here.
      return new LiveTagBinding((ConstraintLayout) rootView, liveTag, subTag, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ConstraintLayout getConstraintRoot() {
    switch (variant) {
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The mapping is: 0 gives CoordinatorLayout, 1 FrameLayout, 2 and 3 ConstraintLayout, 4
    // LinearLayoutCompat, and any other value MotionLayout. A root of another class makes the cast
    // throw ClassCastException; for example, variant 3 with a FrameLayout root fails inside
    // getConstraintRoot.
    switch (variant) {
      case 0:
        return (CoordinatorLayout) rootView;
      case 1:
        return (FrameLayout) rootView;
      case 2:
        return getConstraintRoot();
      case 3:
        return getConstraintRoot();
      case 4:
        return (LinearLayoutCompat) rootView;
      default:
        return (MotionLayout) rootView;
    }
  }
}
