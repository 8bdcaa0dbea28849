/*
 * Binds an ArticleSViewItem to a single-article zone with an image, title, live and sub tags, a
 * rubric tag and a small profile icon. After the base bind applies the shared colors, bind fills
 * the content and toggles the tag row. It then attaches ZoneClickListener on the same item to the
 * whole zone (kind 5) and to the rubric tag (kind 6).
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.article.ArticleSViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.ArticleSBinding;
import app.databinding.LiveTagBinding;

import util.AppUtils;

public final class CoverZoneViewHolder extends BaseZoneViewHolder {
    public final ArticleSBinding binding;
    public final View[] separatorViews;
    public final AppCompatTextView[] titleViews;

    public static final int TYPE = 0;

    @Override
    public final AppCompatTextView[] getTitleViews() {
        return this.titleViews;
    }

    @Override
    public final View[] getSeparatorViews() {
        return this.separatorViews;
    }

    public CoverZoneViewHolder(ArticleSBinding binding) {
        // Mask 4 leaves bit 2 clear, so showTags stays true and the base constructor tints the
        // live, sub and rubric tags it finds.
        super(binding.root, true, 4);
        this.binding = binding;
        // One separator and one title are handed to the base bind through these arrays.
        View[] separators = new View[1];
        View separatorView = binding.separatorBinding.separatorView;
        separators[0] = separatorView;
        this.separatorViews = separators;
        AppCompatTextView[] titles = new AppCompatTextView[1];
        AppCompatTextView title = binding.title;
        titles[0] = title;
        this.titleViews = titles;
    }

    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        super.bind(zoneViewItem, clickListener);
        // An item that is not an ArticleSViewItem keeps only the base styling.
        if (zoneViewItem instanceof ArticleSViewItem) {
            ArticleSViewItem item = (ArticleSViewItem) zoneViewItem;
            ArticleSBinding binding = this.binding;
            AppCompatImageView image = binding.image;
            AppUtils.loadImage(image, item.imageUrl, false, false, false, false);
            binding.title.setText(item.title);
            // Repeats the outer type check, so the tag block runs for every ArticleSViewItem.
            if (zoneViewItem instanceof ArticleSViewItem) {
                LiveTagBinding tags = binding.tags;
                AppCompatTextView liveTag = (AppCompatTextView) tags.liveTag;
                // The tag row hides only when neither tag applies.
                liveTag.setVisibility(item.hasLiveTag ? View.VISIBLE : View.GONE);
                AppCompatTextView subTag = (AppCompatTextView) tags.subTag;
                subTag.setVisibility(item.hasSubTag ? View.VISIBLE : View.GONE);
                View tagsRoot = tags.getRoot();
                tagsRoot.setVisibility((item.hasLiveTag || item.hasSubTag) ? View.VISIBLE : View.GONE);
                AppCompatTextView rubricTag = binding.rubricTag;
                String rubricTitle = item.rubricTagTitle;
                // Starts hidden and is shown only once a non-null title has been written. An empty
                // title still counts as present.
                boolean rubricHidden = true;
                if (rubricTitle != null) {
                    rubricTag.setText(rubricTitle);
                    rubricHidden = false;
                }
                rubricTag.setVisibility(rubricHidden ? View.GONE : View.VISIBLE);
                // The rubric tag gets a listener only when both rubricTagTitle and rubricTagTarget
                // are non-null. Unlike the two-article zone, it uses ZoneClickListener with the
                // whole item, not TagClickListener.
                if (!(rubricTitle == null || item.rubricTagTarget == null)) {
                    rubricTag.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 6));
                }
            }
            ConstraintLayout root = binding.root;
            // Paints the root again with the zone background through applyBackground, after the
            // base bind set it with setBackgroundColor.
            AppUtils.applyBackground(root, zoneViewItem.getBgColor(), 0.0f, true, null);
            binding.root.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 5));
            AppCompatImageView profileIcon = binding.profileIcon;
            // Uses the XS icon of item.article's profile. getProfile() is dereferenced without a
            // check.
            AppUtils.loadIcon(profileIcon, item.article.getProfile().getIconXS());
        }
    }
}
