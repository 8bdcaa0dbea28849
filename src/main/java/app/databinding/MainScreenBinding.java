/*
 * Collects the article pager screen's views, so screen code reaches them through one object. These
 * include the pager, the three image buttons, the animation and a nested DetailsBinding for the
 * details panel. inflate builds the layout with no parent and passes it to bind. bind searches
 * thirteen ids in a fixed order and throws a NullPointerException naming the first one missing. It
 * wraps the details view through the DetailsBinding constructor rather than DetailsBinding.bind.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import com.quarilor.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View headerView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageButton startButton;

  @NonNull
  public final AppCompatImageButton centerButton;

  @NonNull
  public final AppCompatImageButton endButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewPager2 articlePager;

  @NonNull
  public final Group fullGroup;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final View footerView;

  /**
   * bind builds this from the details view with variant 5, so its getRoot casts that view to
   * LinearLayout.
   */
  @NonNull
  public final DetailsBinding detailsBinding;

  @NonNull
  public final View overlay;

  /**
   * The viewPager and group parameters are stored as articlePager and fullGroup, and details is
   * kept as the DetailsBinding.
   */
  public MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View headerView,
      @NonNull View emptyView, @NonNull AppCompatImageButton startButton,
      @NonNull AppCompatImageButton centerButton, @NonNull AppCompatImageButton endButton,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull ViewPager2 viewPager, @NonNull Group group, @NonNull LottieAnimationView animation,
      @NonNull View footerView, @NonNull DetailsBinding details, @NonNull View overlay) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.emptyView = emptyView;
    this.startButton = startButton;
    this.centerButton = centerButton;
    this.endButton = endButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.articlePager = viewPager;
    this.fullGroup = group;
    this.animation = animation;
    this.footerView = footerView;
    this.detailsBinding = details;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates {@code activity_article_pager}. */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and nothing is attached,
    // so the caller must place getRoot itself.
    return bind(inflater.inflate(R.layout.activity_article_pager, null, false));
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so the failure path below reports the view that was actually
    // absent.
    int id;
    missingId: {
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.start_button;
      AppCompatImageButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }
      id = R.id.center_button;
      AppCompatImageButton centerButton = ViewBindings.findChildViewById(rootView, id);
      if (centerButton == null) {
        break missingId;
      }
      id = R.id.end_button;
      AppCompatImageButton endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.article_pager;
      ViewPager2 articlePager = ViewBindings.findChildViewById(rootView, id);
      if (articlePager == null) {
        break missingId;
      }
      id = R.id.full_group;
      Group fullGroup = ViewBindings.findChildViewById(rootView, id);
      if (fullGroup == null) {
        break missingId;
      }
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }
      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Only the details container goes through the missing-id check; its three children are read
      // with plain findViewById.
      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // The sticky panel's views are a title, a button and a text, not the form views bind reads.
      DetailsBinding detailsBinding = new DetailsBinding((ViewGroup) details,
          details.findViewById(R.id.descriptionTextView), details.findViewById(R.id.detailsEditText),
          details.findViewById(R.id.radioButton), 5);
      // The overlay is checked last. If both details and overlay are absent, the exception names
      // details, because the search stops at the first gap.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new MainScreenBinding((ConstraintLayout) rootView, headerView, emptyView, startButton,
          centerButton, endButton, titleText, contentLayout, articlePager, fullGroup, animation,
          footerView, detailsBinding, overlay);
    }
    // getResourceName turns the integer id into its package:type/name form for the message. An id
    // the resources do not know makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
