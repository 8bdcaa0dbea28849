/*
 * Binds the favorites layout: plain children are looked up directly, and each of the two included
 * layouts is handled in two steps. For an include, bind first finds its root view by ID, then
 * passes that view to the nested class's own bind, so the nested checks run inside this call.
 * Lookups run in declaration order, and the first missing ID ends them with an exception. The
 * inflate overloads produce the tree and delegate to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.quarilor.android.R;

/**
 * Binding for res/layout/fragment_favorites.xml (the search bar and the onboarding footer are
 * included layouts with their own bindings): a ConstraintLayout root and its closeButton, favoriteRecyclerview, localeButton, onboardingFooterView, progressIndicator, searchBar, thematicButton.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RecyclerView favoriteRecyclerview;

  @NonNull
  public final AppCompatTextView localeButton;

  /**
   * Holds the nested binding, not the footer view itself; the nested binding's root is the view
   * found under onboarding_footer_view.
   */
  @NonNull
  public final FavoritesOnboardingFooterBinding onboardingFooterView;

  /**
   * Found by progress_indicator; bind leaves its animation state as inflated.
   */
  @NonNull
  public final LottieAnimationView progressIndicator;

  /**
   * Built from the view found under search_bar, so its fields point into this same tree.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final AppCompatTextView thematicButton;

  /**
   * Receives nested bindings that are already built. A caller passing its own must build them from
   * views inside this layout.
   */
  public FragmentFavoritesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton closeButton, @NonNull RecyclerView favoriteRecyclerview, @NonNull AppCompatTextView localeButton, @NonNull FavoritesOnboardingFooterBinding onboardingFooterView, @NonNull LottieAnimationView progressIndicator, @NonNull SearchBarBinding searchBar, @NonNull AppCompatTextView thematicButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.favoriteRecyclerview = favoriteRecyclerview;
    this.localeButton = localeButton;
    this.onboardingFooterView = onboardingFooterView;
    this.progressIndicator = progressIndicator;
    this.searchBar = searchBar;
    this.thematicButton = thematicButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches below only if asked, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    // Each ID is stored before its lookup so a break reports the exact missing child. For example,
    // if search_bar is absent, id is R.id.search_bar when control leaves the block.
    missingId: {
      id = R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.favorite_recyclerview;
      RecyclerView favoriteRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerview == null) {
        break missingId;
      }

      id = R.id.locale_button;
      AppCompatTextView localeButton = ViewBindings.findChildViewById(rootView, id);
      if (localeButton == null) {
        break missingId;
      }

      // Found as a plain View, so any root class passes here; checks on the include's contents
      // happen in the nested bind.
      id = R.id.onboarding_footer_view;
      View onboardingFooterView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFooterView == null) {
        break missingId;
      }
      // The nested bind throws on its own missing children with its own message, and that
      // exception leaves this method directly instead of going through the label's exit.
      FavoritesOnboardingFooterBinding onboardingFooterBinding = FavoritesOnboardingFooterBinding.bind(onboardingFooterView);

      id = R.id.progress_indicator;
      LottieAnimationView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Same two-step pattern; by this point the close, list, locale, footer and progress lookups
      // have all succeeded.
      SearchBarBinding searchBarBinding = SearchBarBinding.bind(searchBar);

      id = R.id.thematic_button;
      AppCompatTextView thematicButton = ViewBindings.findChildViewById(rootView, id);
      if (thematicButton == null) {
        break missingId;
      }

      // Stores the nested bindings rather than the include root views, and casts the root to
      // ConstraintLayout here.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, closeButton, favoriteRecyclerview, localeButton, onboardingFooterBinding, progressIndicator, searchBarBinding, thematicButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only children looked up directly in this method reach this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
