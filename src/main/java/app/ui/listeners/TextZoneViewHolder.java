/*
 * Binds an ArticleXsViewItem to a text-only zone with a title, live and sub tags and a rubric tag,
 * and no image or profile icon. The base bind applies the colors first. bind then fills the title,
 * toggles the tags, and attaches ZoneClickListener with kind 10 to the root and kind 11 to the
 * rubric tag.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.article.ArticleXsViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.ArticleXsBinding;
import app.databinding.LiveTagBinding;

import util.AppUtils;

public final class TextZoneViewHolder extends BaseZoneViewHolder {
    public final ArticleXsBinding binding;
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

    public TextZoneViewHolder(ArticleXsBinding binding) {
        // Mask 4 keeps showTags true. The tags are tinted at construction, and the rubric
        // background follows the zone background in base bind.
        super(binding.root, true, 4);
        this.binding = binding;
        View[] separators = new View[1];
        View separatorView = binding.separatorBinding.separatorView;
        separators[0] = separatorView;
        this.separatorViews = separators;
        // The title is the only view passed to the base bind for coloring.
        AppCompatTextView[] titles = new AppCompatTextView[1];
        AppCompatTextView title = binding.title;
        titles[0] = title;
        this.titleViews = titles;
    }

    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        super.bind(zoneViewItem, clickListener);
        // Other item types keep only the base styling.
        if (zoneViewItem instanceof ArticleXsViewItem) {
            ArticleXsViewItem item = (ArticleXsViewItem) zoneViewItem;
            ArticleXsBinding binding = this.binding;
            binding.title.setText(item.title);
            if (zoneViewItem instanceof ArticleXsViewItem) {
                LiveTagBinding tags = binding.tags;
                AppCompatTextView liveTag = (AppCompatTextView) tags.liveTag;
                liveTag.setVisibility(item.hasLiveTag ? View.VISIBLE : View.GONE);
                AppCompatTextView subTag = (AppCompatTextView) tags.subTag;
                subTag.setVisibility(item.hasSubTag ? View.VISIBLE : View.GONE);
                View tagsRoot = tags.getRoot();
                // The tag row hides only when both tags are off.
                tagsRoot.setVisibility((item.hasLiveTag || item.hasSubTag) ? View.VISIBLE : View.GONE);
                AppCompatTextView rubricTag = binding.rubricTag;
                String rubricTitle = item.rubricTagTitle;
                // Starts hidden and shows only when rubricTagTitle is non-null.
                boolean rubricHidden = true;
                if (rubricTitle != null) {
                    rubricTag.setText(rubricTitle);
                    rubricHidden = false;
                }
                rubricTag.setVisibility(rubricHidden ? View.GONE : View.VISIBLE);
                // Both title and target must be non-null before the rubric tag gets a listener.
                if (!(rubricTitle == null || item.rubricTagTarget == null)) {
                    rubricTag.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 11));
                }
            }
            ConstraintLayout root = binding.root;
            // The root background is applied again through applyBackground with the zone color,
            // over the plain color the base bind set.
            AppUtils.applyBackground(root, zoneViewItem.getBgColor(), 0.0f, true, null);
            // Every ArticleXsViewItem makes the whole row clickable with kind 10.
            binding.root.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 10));
        }
    }
}
