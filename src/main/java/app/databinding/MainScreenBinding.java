package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Built only through the constructor, with no child lookups. The caller provides every view,
 * including the nested details binding.
 */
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
  public final ViewPager2 viewPager;

  @NonNull
  public final Group group;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final View footerView;

  /**
   * A nested binding whose own variant decides how its root is read.
   */
  @NonNull
  public final DetailsBinding details;

  @NonNull
  public final View overlay;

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
    this.viewPager = viewPager;
    this.group = group;
    this.animation = animation;
    this.footerView = footerView;
    this.details = details;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootView, not contentLayout.
    return rootView;
  }
}
