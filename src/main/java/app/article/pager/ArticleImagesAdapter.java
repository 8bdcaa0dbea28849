/*
 * Binds an array of ImageItem to full-page zoomable image pages, each with a caption whose
 * background shows only when the subtitle is not blank. A full bind sets the image, its transition
 * name, the caption and the click callback, then applies the stored bar visibility and insets
 * without animation. A partial bind applies only the ViewChangePayload objects it receives,
 * animated where the payload says so. setSystemBarsVisible sends one SystemBarsVisibilityChange
 * payload to every item, so captions fade instead of being rebound.
 */
package app.article.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import app.article.ImageItem;
import app.databinding.ImageDetailViewholderBinding;
import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.AppUtils;

public final class ArticleImagesAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction; its length is the item count, and each position indexes straight into
     * it.
     */
    public final ImageItem[] images;
    public final ArticleImagesContract clickListener;
    /**
     * Starts true; full binds read it to set the caption alpha without animation.
     */
    public boolean systemBarsVisible;
    /**
     * These three insets are read only by full binds, so assigning them does not update holders
     * that are already bound.
     */
    public int bottomInset;
    public int leftInset;
    public int rightInset;
    /**
     * The item at this position gets a different loadImage flag; it defaults to 0, and
     * ArticleImagesPreDrawListener sets it to -1 so that no position matches afterwards.
     */
    public int currentPosition;

    public ArticleImagesAdapter(
            ImageItem[] images,
            ArticleImagesContract clickListener
    ) {
        super();
        this.images = images;
        this.clickListener = clickListener;
        this.systemBarsVisible = true;
    }

    public final void setSystemBarsVisible(boolean areVisible) {
        // The early return keeps repeated calls with the same value from posting item updates.
        if (areVisible == systemBarsVisible) {
            return;
        }
        systemBarsVisible = areVisible;
        final SystemBarsVisibilityChange update = new SystemBarsVisibilityChange(areVisible);
        // With no images neither branch runs. One image uses notifyItemChanged; more use a range,
        // e.g. 5 images notify positions 0 to 4 with the same payload.
        if (images.length == 1) {
            notifyItemChanged(0, update);
        } else if (images.length > 1) {
            notifyItemRangeChanged(0, images.length, update);
        }
    }


    @Override
    public final int getItemCount() {
        return images.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LegendViewHolder viewHolder = (LegendViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ImageItem image = images[position];
        // Only the item at currentPosition passes false as the loadImage flag below; every other
        // item passes true.
        boolean isCurrentItem = position == currentPosition;
        Intrinsics.checkNotNullParameter(image, "image");
        ArticleImagesContract clickListener = this.clickListener;
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        ImageDetailViewholderBinding binding = viewHolder.binding;
        // The imageKey becomes the transition name, which ties this view to shared-element
        // transitions keyed the same way.
        ViewCompat.setTransitionName(binding.image, image.imageKey);
        PhotoView photoView = binding.image;
        Intrinsics.checkNotNullExpressionValue(photoView, "image");
        AppUtils.loadImage(photoView, image.url, false, false, !isCurrentItem, true);
        binding.legend.setText(image.subtitle);
        View view = binding.legendBackground;
        Intrinsics.checkNotNullExpressionValue(view, "legendBackground");
        // A null, empty or whitespace-only subtitle, such as " ", hides the caption background
        // with GONE.
        boolean hasSubtitle = image.subtitle != null &&
                !StringsKt.isBlank(image.subtitle);
        view.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
        photoView.setOnClickListener(v -> clickListener.onImageClicked());
        // false here makes a full bind snap the caption to its state instead of animating.
        viewHolder.setLegendAlpha(systemBarsVisible, false);
        viewHolder.setLegendOffset(bottomInset, false);
        viewHolder.setLegendMargins(leftInset, rightInset, false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ImageDetailBindingInflater imageDetailBindingInflater =
                ImageDetailBindingInflater.INSTANCE;
        Intrinsics.checkNotNull(layoutInflater);
        ViewBinding viewBinding =
                AppUtils.viewBinding(imageDetailBindingInflater, layoutInflater, parent);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "viewBinding(...)");
        ImageDetailViewholderBinding binding = (ImageDetailViewholderBinding) viewBinding;
        return new LegendViewHolder(binding);
    }

    /**
     * Partial-bind path used when RecyclerView delivers payloads such as those from
     * setSystemBarsVisible.
     */
    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position,
            List payloads
    ) {
        final LegendViewHolder viewHolder = (LegendViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Empty payloads mean a full rebind; the super call routes to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {
            // Only ViewChangePayload objects are kept, and they keep their order, so later changes
            // in one batch are applied after earlier ones.
            final ArrayList viewChanges = new ArrayList();
            for (Object object : payloads) {
                if (object instanceof ViewChangePayload) {
                    viewChanges.add(object);
                }
            }
            for (Object object : viewChanges) {
                if (object instanceof SystemBarsVisibilityChange) {
                    // Payload changes come from live updates, so they are animated.
                    viewHolder.setLegendAlpha(((SystemBarsVisibilityChange) object).areVisible, true);
                } else if (object instanceof BottomInsetChange) {
                    BottomInsetChange change = (BottomInsetChange) object;
                    viewHolder.setLegendOffset(
                            change.bottomInset,
                            change.animate
                    );
                } else {
                    // Any other ViewChangePayload subtype is ignored.
                    if (object instanceof HorizontalInsetChange) {
                        HorizontalInsetChange change = (HorizontalInsetChange) object;
                        viewHolder.setLegendMargins(
                                change.leftInset,
                                change.rightInset,
                                change.animate
                        );
                    }
                }
            }
        }
    }

}
