/*
 * Wraps view_favorites_onboarding_footer: a ConstraintLayout root with one required child, the
 * footer text view. Both inflate overloads end in bind, which looks up onBoarding_footer_button
 * and either builds the binding or throws, naming that id.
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
import com.quarilor.android.R;

/**
 * Binding for res/layout/view_favorites_onboarding_footer.xml: a ConstraintLayout root and its onBoardingFooterButton.
 */
public final class FavoritesOnboardingFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView although its id names a button. It is found under
   * R.id.onBoarding_footer_button, mixed-case spelling included.
   */
  @NonNull
  public final AppCompatTextView onBoardingFooterButton;

  public FavoritesOnboardingFooterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView onBoardingFooterButton) {
    this.rootView = rootView;
    this.onBoardingFooterButton = onBoardingFooterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesOnboardingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching. With attachToParent true, the root is then added
   * through parent.addView, so parent must be non-null.
   */
  @NonNull
  public static FavoritesOnboardingFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_favorites_onboarding_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesOnboardingFooterBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    missingId: {
      // There is only one lookup, so the break case always reports onBoarding_footer_button.
      id = R.id.onBoarding_footer_button;
      AppCompatTextView onBoardingFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFooterButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless bind is given a ConstraintLayout root.
      return new FavoritesOnboardingFooterBinding((ConstraintLayout) rootView, onBoardingFooterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
