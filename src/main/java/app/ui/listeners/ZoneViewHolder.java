/*
 * Binds a zone row that shows an ArticleXxlViewItem: image, title, subtitle, live and sub tags,
 * rubric tag, background color, profile icon and click handling. It hands its separator and title
 * views to BaseZoneViewHolder through the overridden getters, and calls super.bind before filling
 * its own views. Items of any other ViewItem type get only the base binding.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.article.ArticleXxlViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.LiveTagBinding;
import app.databinding.ZoneBinding;
import util.AppUtils;

public final class ZoneViewHolder extends BaseZoneViewHolder {

    public final ZoneBinding binding;
    public final View[] separatorViews;
    public final AppCompatTextView[] tagViews;

    public final static int DEFAULT_INDEX = 0;

    public ZoneViewHolder(@NonNull ZoneBinding baseBinding) {
        super(baseBinding.rootView, true, 4);
        this.binding = baseBinding;
        // Both arrays are built once per holder and returned as they are by the getters, so the
        // same instances serve every bind.
        this.separatorViews = new View[]{binding.separator.separatorView};
        this .tagViews = new AppCompatTextView[]{binding.title, binding.subtitle};
    }

    @Override
    public final View[] getSeparatorViews() {
        return separatorViews;
    }

    @NonNull
    @Override
    public final AppCompatTextView[] getTitleViews() {
        return tagViews;
    }

    @Override
    public final void bind(ViewItem zoneViewItem, @NonNull FeedItemListener clickListener) {
        // The base binding runs for every item, even one that is not an ArticleXxlViewItem and so
        // gets nothing more.
        super.bind(zoneViewItem, clickListener);
        if (zoneViewItem instanceof ArticleXxlViewItem) {
            AppCompatImageView image = binding.image;
            AppUtils.loadImage(image, ((ArticleXxlViewItem) zoneViewItem).listingImageUrl, false, false, false, false);
            binding.title.setText(((ArticleXxlViewItem) zoneViewItem).title);
            binding.subtitle.setText(((ArticleXxlViewItem) zoneViewItem).subtitle);
             if (zoneViewItem instanceof ArticleXxlViewItem) {
                 LiveTagBinding tagBinding = binding.liveTag;
                 AppCompatTextView liveTag = (AppCompatTextView) tagBinding.liveTag;
                 liveTag.setVisibility(((ArticleXxlViewItem) zoneViewItem).hasLiveTag ? View.VISIBLE : View.GONE);
                 AppCompatTextView subTag = (AppCompatTextView) tagBinding.subTag;
                 subTag.setVisibility(((ArticleXxlViewItem) zoneViewItem).hasSubTag ? View.VISIBLE : View.GONE);
                 View tagsView = tagBinding.getRoot();
                 // The tag container shows when either tag is on: with live true and sub false,
                 // the container and live tag are VISIBLE and the sub tag is GONE.
                 tagsView.setVisibility(((ArticleXxlViewItem) zoneViewItem).hasSubTag || ((ArticleXxlViewItem) zoneViewItem).hasLiveTag ? View.VISIBLE : View.GONE);
                 AppCompatTextView rubricTag = binding.rubricTag;
                 String rubricTagTitle = ((ArticleXxlViewItem) zoneViewItem).rubricTagTitle;
                 // With a null title the text is left untouched and the view is only hidden.
                 if (rubricTagTitle != null) {
                     rubricTag.setText(rubricTagTitle);
                 }
                 rubricTag.setVisibility(rubricTagTitle != null ? View.VISIBLE : View.GONE);
                 // A listener is set only when both title and target exist; otherwise the view
                 // keeps any listener set by an earlier bind of this holder.
                 if (rubricTagTitle != null &&((ArticleXxlViewItem) zoneViewItem).rubricTagTarget != null ) {
                     rubricTag.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 13));
                 }
             }
            View root = binding.rootView;
            AppUtils.applyBackground(root, zoneViewItem.getBgColor(), 0.0F, true, null);
            // The whole row uses kind 12 and the rubric tag kind 13, as two separate
            // ZoneClickListener instances for the same listener and item.
            root.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 12));
            AppCompatImageView profileImage = binding.profileIcon;
            // The icon is read from the article's profile, so the article must carry a profile
            // when it is bound here.
            AppUtils.loadIcon(profileImage, ((ArticleXxlViewItem) zoneViewItem).article.getProfile().getIconL());
        }

    }
}
