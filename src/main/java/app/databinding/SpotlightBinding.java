/*
 * Binds a CoordinatorLayout-rooted screen: an AppBarLayout, a CollapsingToolbarLayout, two plain
 * Views, a Lottie progress animation, a SwipeRefreshLayout, a RecyclerView and three included
 * sub-layouts. bind resolves ten ids in a fixed order. For each include it finds the include's
 * root, passes it to that sub-binding's bind, and stores the nested binding. The first id that
 * resolves to null aborts the whole bind with its resource name, and only a complete set reaches
 * the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarilor.android.R;

/**
 * Binding for fragment_spotlight.xml.
 */
public final class SpotlightBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /** The root again, the container the error overlay is added to. */
  @NonNull
  public final CoordinatorLayout spotlightRoot;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RecyclerBinding mainMenuInclude;

  @NonNull
  public final LottieAnimationView progressIndicator;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final AppBarLayout spotlightAppbar;

  @NonNull
  public final CollapsingToolbarLayout spotlightCollaspingToolbar;

  @NonNull
  public final MainToolbarBinding spotlightToolbar;

  @NonNull
  public final View spotlightToolbarSeparator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView zoneRecyclerView;

  public SpotlightBinding(@NonNull CoordinatorLayout rootView, @NonNull View fakeStatusBar, @NonNull RecyclerBinding mainMenuInclude, @NonNull LottieAnimationView progressIndicator, @NonNull SearchBarBinding searchBar, @NonNull AppBarLayout spotlightAppbar, @NonNull CollapsingToolbarLayout spotlightCollaspingToolbar, @NonNull MainToolbarBinding spotlightToolbar, @NonNull View spotlightToolbarSeparator, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView zoneRecyclerView) {
    this.rootView = rootView;
    // spotlightRoot is the same object as rootView, not a separate child. bind therefore has no
    // lookup for it, and the constructor takes no parameter for it.
    this.spotlightRoot = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.mainMenuInclude = mainMenuInclude;
    this.progressIndicator = progressIndicator;
    this.searchBar = searchBar;
    this.spotlightAppbar = spotlightAppbar;
    this.spotlightCollaspingToolbar = spotlightCollaspingToolbar;
    this.spotlightToolbar = spotlightToolbar;
    this.spotlightToolbarSeparator = spotlightToolbarSeparator;
    this.swipeRefresh = swipeRefresh;
    this.zoneRecyclerView = zoneRecyclerView;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching lets the inflater apply the root's layout attributes.
    // addView then attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spotlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fake_status_bar;
      // fakeStatusBar is kept as a plain View, so any view class with this id is accepted.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.main_menu_include;
      View mainMenuIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuIncludeView == null) {
        break missingId;
      }
      // RecyclerBinding.bind runs before later ids are checked. It therefore works on the include
      // even when a later lookup, such as progress_indicator, then fails and the whole bind
      // throws.
      RecyclerBinding mainMenuInclude = RecyclerBinding.bind(mainMenuIncludeView);

      id = R.id.progress_indicator;
      LottieAnimationView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      // Like the other includes, the search bar is stored as its nested SearchBarBinding, built
      // from the include root found just above.
      SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);

      id = R.id.spotlight_appbar;
      AppBarLayout spotlightAppbar = ViewBindings.findChildViewById(rootView, id);
      if (spotlightAppbar == null) {
        break missingId;
      }

      id = R.id.spotlight_collasping_toolbar;
      CollapsingToolbarLayout spotlightCollaspingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (spotlightCollaspingToolbar == null) {
        break missingId;
      }

      id = R.id.spotlight_toolbar;
      View spotlightToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (spotlightToolbarView == null) {
        break missingId;
      }
      // spotlightToolbar is stored as a MainToolbarBinding; that class's own bind decides what it
      // needs from the include's children.
      MainToolbarBinding spotlightToolbar = MainToolbarBinding.bind(spotlightToolbarView);

      id = R.id.spotlight_toolbar_separator;
      // Typed as plain View like fakeStatusBar, so only its presence is checked, not its class.
      View spotlightToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (spotlightToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // zone_recycler_view is checked last. When it is the only absent id, nine lookups and three
      // nested binds have already run before the exception.
      id = R.id.zone_recycler_view;
      RecyclerView zoneRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (zoneRecyclerView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. fakeStatusBar and
      // spotlightToolbarSeparator share the type View, so swapping them would still compile.
      return new SpotlightBinding((CoordinatorLayout) rootView, fakeStatusBar, mainMenuInclude, progressIndicator, searchBar, spotlightAppbar, spotlightCollaspingToolbar, spotlightToolbar, spotlightToolbarSeparator, swipeRefresh, zoneRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
