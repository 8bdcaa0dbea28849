/*
 * Binds an article hero item into its layout: image, title, optional subtitle, live and sub tags,
 * rubric tag and profile icon. bind runs the base binding first and then fills the views only for
 * an ArticleHeroViewItem. Clicks go through ZoneClickListener: code 0 on the card opens the
 * article and code 1 on the rubric tag opens its rubric.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.article.ArticleHeroViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.ArticleHeroBinding;
import util.AppUtils;

public final class ArticleHeaderViewHolder extends BaseZoneViewHolder {

    public final View[] separatorViews;
    public final AppCompatTextView[] textViews;
    public final ArticleHeroBinding binding;

    public ArticleHeaderViewHolder(@NonNull ArticleHeroBinding binding) {
        super(binding.getRoot(), true, 4);
        this.binding = binding;
        this.separatorViews = new View[] { binding.separator.separatorView };
        // Title then subtitle, in that order, are what getTitleViews hands to the base holder.
        this.textViews = new AppCompatTextView[] { binding.title, binding.subtitle };
    }

    @Nullable
    @Override
    public final View[] getSeparatorViews() {
        return this.separatorViews;
    }

    @NonNull
    @Override
    public final AppCompatTextView[] getTitleViews() {
        return this.textViews;
    }

    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        super.bind(zoneViewItem, clickListener);

        if (zoneViewItem instanceof ArticleHeroViewItem) {
            final ArticleHeroBinding binding = this.binding;
            final View root = binding.getRoot();

            // Only the top padding changes, set from the item's spacing; the other three sides
            // keep the values from the layout.
            root.setPadding(root.getPaddingLeft(), zoneViewItem.spacing, root.getPaddingRight(), root.getPaddingBottom());

            final ArticleHeroViewItem heroViewItem = (ArticleHeroViewItem) zoneViewItem;

            AppCompatImageView image = binding.image;
            AppUtils.loadImage(image, heroViewItem.imageUrl, false, false, false, false);

            binding.title.setText(heroViewItem.title);

            AppCompatTextView subtitle = binding.subtitle;
            // An empty subtitle is set to GONE so it takes no space in the layout.
            subtitle.setVisibility(heroViewItem.subtitle.length() == 0 ? View.GONE : View.VISIBLE);
            subtitle.setText(heroViewItem.subtitle);

            if (zoneViewItem instanceof ArticleHeroViewItem) {
                AppCompatTextView liveTag = (AppCompatTextView) binding.tags.liveTag;
                liveTag.setVisibility(heroViewItem.hasLiveTag ? View.VISIBLE : View.GONE);

                AppCompatTextView subTag = (AppCompatTextView) binding.tags.subTag;
                subTag.setVisibility(heroViewItem.hasSubTag ? View.VISIBLE : View.GONE);

                View root1 = binding.tags.getRoot();
                // The tag row is hidden only when neither the live tag nor the sub tag shows.
                root1.setVisibility(!(heroViewItem.hasLiveTag || heroViewItem.hasSubTag) ? View.GONE : View.VISIBLE);

                AppCompatTextView rubricTag = binding.rubricTag;
                String rubricTitle = heroViewItem.rubricTagTitle;
                // Only null hides the rubric tag; an empty string still leaves it visible.
                boolean isEmpty = rubricTitle == null;
                if (!isEmpty) {
                    rubricTag.setText(rubricTitle);
                }
                rubricTag.setVisibility((isEmpty) ? View.GONE : View.VISIBLE);

                // The click is wired only when both title and target exist, since code 1 passes
                // both to onMenuItemClicked.
                if (rubricTitle != null && heroViewItem.rubricTagTarget != null) {
                    rubricTag.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 1));
                }
            }

            AppUtils.applyBackground(root, zoneViewItem.getBgColor(), 0.0F, true, null);
            // Set on each bind so a click uses the item bound now, not one from an earlier use of
            // this holder.
            root.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 0));

            AppCompatImageView profileIcon = binding.profileIcon;
            AppUtils.loadIcon(profileIcon, heroViewItem.article.getProfile().getIconL());
        }
    }
}
