/*
 * Binds an ArticleTitleViewItem to a title-only row whose style and link icon depend on
 * isLinkTitle. It returns null for its separators, so the base bind skips that step. The row is
 * clickable only when the item has a target.
 */
package app.ui.listeners;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import app.article.ArticleTitleViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.ArticleTitleBinding;

import com.quarilor.android.R;

import util.AppUtils;

public final class LinkZoneViewHolder extends BaseZoneViewHolder {
    public final ArticleTitleBinding binding;
    public final AppCompatTextView[] titleViews;

    public static final int TYPE = 0;

    @Override
    public final View[] getSeparatorViews() {
        return null;
    }

    @Override
    public final AppCompatTextView[] getTitleViews() {
        return this.titleViews;
    }

    public LinkZoneViewHolder(ArticleTitleBinding binding) {
        // Mask 6 forces showTags false, so the base bind always takes the blueLight rubric branch.
        super(binding.root, false, 6);
        this.binding = binding;
        AppCompatTextView[] titles = new AppCompatTextView[1];
        AppCompatTextView title = binding.title;
        titles[0] = title;
        this.titleViews = titles;
    }

    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        super.bind(zoneViewItem, clickListener);
        if (zoneViewItem instanceof ArticleTitleViewItem) {
            ArticleTitleViewItem item = (ArticleTitleViewItem) zoneViewItem;
            // Link titles use R.style.h2 and show the link icon. Other titles use R.style.h8 with
            // the icon gone.
            int style = item.isLinkTitle ? R.style.h2 : R.style.h8;
            ArticleTitleBinding binding = this.binding;
            // The style is applied on every bind, so a recycled row switches cleanly between h2
            // and h8.
            binding.title.setTextAppearance(style);
            binding.title.setText(item.title);
            AppCompatImageView linkIcon = binding.linkIcon;
            linkIcon.setVisibility(item.isLinkTitle ? View.VISIBLE : View.GONE);
            // With a null target, the old listener is cleared and clickable is turned off.
            // setOnClickListener(null) alone would leave a recycled row clickable.
            if (item.target != null) {
                ConstraintLayout root = binding.root;
                AppUtils.applyBackground(root, zoneViewItem.getBgColor(), 0.0f, false, null);
                binding.root.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 7));
            } else {
                binding.root.setOnClickListener(null);
                binding.root.setClickable(false);
            }
            // Tints the icon with the zone text color on every bind, even when the icon is hidden.
            ImageViewCompat.setImageTintList(linkIcon, ColorStateList.valueOf(zoneViewItem.getTextColor()));
        }
    }
}
