package app.ui.listeners;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.display.TaboolaAdDisplay;
import com.taboola.android.TBLClassicUnit;

import app.article.TaboolaClassicViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.ConstraintFrameBinding;
import app.ui.animation.AnimatorUpdateDispatcher;

/**
 * Provides utilities to initialize the Taboola Ad Items in RecyclerView
 */
public final class TaboolaAdViewHolder extends BaseZoneViewHolder {

    public static final int viewType;

    public final ConstraintFrameBinding binding;
    public final AppCompatTextView[] textViews = new AppCompatTextView[0];

    /**
     * Null until the first bind. TaboolaListener reads it to route ad clicks.
     */
    @Nullable
    public FeedItemListener clickListener;

    static {
        viewType = 0;
    }

    public TaboolaAdViewHolder(@NonNull ConstraintFrameBinding binding) {
        super(binding.getRoot(), false, 6);
        this.binding = binding;
    }

    /**
     * Shows or collapses the ad over 300 ms. Showing hides the loading view and lets the content
     * wrap its height. Hiding animates the root height down to 0.
     */
    public static final void animateContentVisibility(@NonNull TaboolaAdViewHolder holder, boolean visible) {

        final ConstraintFrameBinding binding = holder.binding;

        if (visible) {
            // Content is visible
            // Create and configure the TransitionSet for smooth animation
            ConstraintSet set = new ConstraintSet();
            // Starts from the current constraints so only the views changed below move.
            set.clone(binding.getRoot()); // Clone the current constraints

            // Update visibility and reset layout params
            set.setVisibility(R.id.loading, View.GONE);
            set.setVisibility(com.quarilor.android.R.id.content, View.VISIBLE);
            set.constrainHeight(com.quarilor.android.R.id.content, ConstraintSet.WRAP_CONTENT); // Use WRAP_CONTENT for flexible height

            // Apply a smooth transition
            TransitionSet transitionSet = new AutoTransition();
            transitionSet.setDuration(300); // Animation duration in milliseconds
            transitionSet.setInterpolator(new AccelerateDecelerateInterpolator()); // Smooth easing

            // Must run before applyTo so the constraint change is animated and not applied at
            // once.
            TransitionManager.beginDelayedTransition(binding.getRoot(), transitionSet);

            // Apply updated constraints with animation
            set.applyTo(binding.getRoot());
        } else {
            // Content is not visible
            // Use a Height Animation Approach
            int startHeight = binding.getRoot().getHeight(); // Current height
            // If the root has not been laid out yet, startHeight is 0 and the animation runs 0 to
            // 0.
            int endHeight = 0; // Target height when hidden

            ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
            animator.setDuration(300); // Animation duration in milliseconds
            animator.setInterpolator(new AccelerateDecelerateInterpolator()); // Smooth easing
            animator.addUpdateListener(new AnimatorUpdateDispatcher(holder, 3));

            animator.start(); // Start the animation
        }
    }

    @Nullable
    @Override
    public final View[] getSeparatorViews() {
        return null;
    }

    @NonNull
    @Override
    public final AppCompatTextView[] getTitleViews() {
        return textViews;
    }

    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        // Stored before the type check, so even an unrelated item replaces the listener used for
        // ad clicks.
        this.clickListener = clickListener;

        if (!(zoneViewItem instanceof TaboolaClassicViewItem)) {
            return;
        }

        // The Taboola page is generated once per holder. After the frame has a child, later binds
        // keep the existing unit.
        if (binding.frame.getChildCount() == 0) {
            final TaboolaClassicViewItem taboolaItem = (TaboolaClassicViewItem) zoneViewItem;

            final Context context = binding.getRoot().getContext();

            // Provide listener callbacks and pass the context
            TaboolaAdDisplay taboolaAdDisplay = taboolaItem.taboolaAdDisplay;
            taboolaAdDisplay.generatePage(context, new TaboolaListener(TaboolaAdViewHolder.this));

            // Get the Taboola Unit and add it to the Frame
            TBLClassicUnit classicUnit = taboolaAdDisplay.getMClassicUnit();
            // With no unit the frame stays empty, so the next bind tries again.
            if (classicUnit != null) {
                binding.frame.removeAllViews();
                binding.frame.addView(classicUnit);

                // Load content
                classicUnit.fetchContent();
            }
        }
    }
}
