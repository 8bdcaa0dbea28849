/*
 * Binds an ArticleXlViewItem to a large single-article zone with a listing image, title, tag row,
 * rubric tag and a large profile icon. The flow matches CoverZoneViewHolder: base colors first,
 * then content. ZoneClickListener then goes on the root with kind 8 and on the rubric tag with
 * kind 9.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.article.ArticleXlViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.LargeCoverZoneBinding;
import app.databinding.LiveTagBinding;

import util.AppUtils;

public final class LargeCoverZoneViewHolder extends BaseZoneViewHolder {
    public final LargeCoverZoneBinding binding;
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

    public LargeCoverZoneViewHolder(LargeCoverZoneBinding binding) {
        // Mask 4 keeps showTags true. The base constructor tints any live, sub and rubric tags in
        // this layout, and base bind may switch the rubric background.
        super(binding.root, true, 4);
        this.binding = binding;
        View[] separators = new View[1];
        View separatorView = binding.separatorBinding.separatorView;
        separators[0] = separatorView;
        this.separatorViews = separators;
        // The single title in this array lets the base bind set its text color and hyphenation.
        this.titleViews = new AppCompatTextView[]{binding.title};
    }

    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        super.bind(zoneViewItem, clickListener);
        // Only an ArticleXlViewItem gets content. Any other item keeps just the base colors.
        if (zoneViewItem instanceof ArticleXlViewItem) {
            ArticleXlViewItem item = (ArticleXlViewItem) zoneViewItem;
            LargeCoverZoneBinding binding = this.binding;
            AppCompatImageView image = binding.image;
            // Loads listingImageUrl with all four flags false, as the other zones do for their
            // images.
            AppUtils.loadImage(image, item.listingImageUrl, false, false, false, false);
            binding.title.setText(item.title);
            if (zoneViewItem instanceof ArticleXlViewItem) {
                LiveTagBinding tags = binding.tags;
                AppCompatTextView liveTag = (AppCompatTextView) tags.liveTag;
                liveTag.setVisibility(item.hasLiveTag ? View.VISIBLE : View.GONE);
                AppCompatTextView subTag = (AppCompatTextView) tags.subTag;
                subTag.setVisibility(item.hasSubTag ? View.VISIBLE : View.GONE);
                View tagsRoot = tags.getRoot();
                // The row shows when either tag does.
                tagsRoot.setVisibility((item.hasLiveTag || item.hasSubTag) ? View.VISIBLE : View.GONE);
                AppCompatTextView rubricTag = binding.rubricTag;
                String rubricTitle = item.rubricTagTitle;
                // Hidden unless rubricTagTitle is non-null. With a title but no target, the tag
                // shows and no click listener is set here.
                boolean rubricHidden = true;
                if (rubricTitle != null) {
                    rubricTag.setText(rubricTitle);
                    rubricHidden = false;
                }
                rubricTag.setVisibility(rubricHidden ? View.GONE : View.VISIBLE);
                if (!(rubricTitle == null || item.rubricTagTarget == null)) {
                    // Kind 9 marks the rubric tap. The zone tap below uses kind 8 on the same
                    // item.
                    rubricTag.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 9));
                }
            }
            ConstraintLayout root = binding.root;
            AppUtils.applyBackground(root, zoneViewItem.getBgColor(), 0.0f, true, null);
            binding.root.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 8));
            AppCompatImageView profileIcon = binding.profileIcon;
            // Uses getIconL, the larger icon, where the other zones use getIconXS.
            AppUtils.loadIcon(profileIcon, item.article.getProfile().getIconL());
        }
    }
}
