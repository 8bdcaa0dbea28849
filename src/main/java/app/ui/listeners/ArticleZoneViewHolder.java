/*
 * Binds an ArticleMViewItem, which holds pairs of values, to a two-article zone. Each of the first
 * and second headers shows an image, a title, a profile icon, live and sub tags, and a rubric tag.
 * The constructor puts the single horizontal separator and both header titles into arrays for
 * BaseZoneViewHolder.bind to color. bind calls the base method first, then fills each header from
 * the matching getFirst or getSecond value. Header taps go to ZoneClickListener with kinds 3 and
 * 4, and rubric taps go to TagClickListener with kinds 0 and 1, which choose the first or second
 * article.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.article.ArticleMViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.ArticleMBinding;

import com.quarilor.android.domain.models.Article;

import util.AppUtils;

public final class ArticleZoneViewHolder extends BaseZoneViewHolder {
    public final ArticleMBinding binding;
    public final View[] separatorViews;
    public final AppCompatTextView[] titleViews;

    /**
     * Set to 0, the same value that every zone holder in this package declares.
     */
    public static final int TYPE = 0;

    @Override
    public final AppCompatTextView[] getTitleViews() {
        return this.titleViews;
    }

    @Override
    public final View[] getSeparatorViews() {
        return this.separatorViews;
    }

    public ArticleZoneViewHolder(ArticleMBinding binding) {
        // Mask 6 has bit 2 set, so the base constructor forces showTags to false whatever the
        // second argument is. No tags are tinted there, and base bind always gives the rubric tag
        // it finds the blueLight background.
        super(binding.root, false, 6);
        this.binding = binding;
        // Only the horizontal separator goes in this array. The vertical separator between the two
        // headers is colored from the item in bind instead.
        View[] separators = new View[1];
        View separatorView = binding.separatorBinding.separatorView;
        separators[0] = separatorView;
        this.separatorViews = separators;
        // Both header titles are listed so the base bind applies the zone text color and
        // hyphenation to each one.
        AppCompatTextView[] titles = new AppCompatTextView[2];
        AppCompatTextView firstTitle = binding.firstHeader.title;
        titles[0] = firstTitle;
        AppCompatTextView secondTitle = binding.secondHeader.title;
        titles[1] = secondTitle;
        this.titleViews = titles;
    }

    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        boolean firstRubricHidden;
        boolean secondRubricHidden;
        // Runs first so the zone background, title colors and separator color are in place before
        // the headers are filled.
        super.bind(zoneViewItem, clickListener);
        // Other ViewItem types get only the base styling. Below, getFirst always feeds the first
        // header and getSecond the second.
        if (zoneViewItem instanceof ArticleMViewItem) {
            ArticleMViewItem item = (ArticleMViewItem) zoneViewItem;
            ArticleMBinding binding = this.binding;
            AppCompatImageView firstImage = binding.firstHeader.image;
            AppUtils.loadImage(firstImage, (String) item.imageUrls.getFirst(), false, false, false, false);
            AppCompatImageView secondImage = binding.secondHeader.image;
            AppUtils.loadImage(secondImage, (String) item.imageUrls.getSecond(), false, false, false, false);
            binding.firstHeader.title.setText((CharSequence) item.titles.getFirst());
            binding.secondHeader.title.setText((CharSequence) item.titles.getSecond());
            binding.verticalSeparatorBinding.separatorView.setBackgroundColor(item.separatorColorVertical);
            ConstraintLayout firstRoot = binding.firstHeader.root;
            // Each header root also gets the zone background with the same arguments, so both
            // halves match the zone root painted by the base bind.
            AppUtils.applyBackground(firstRoot, zoneViewItem.getBgColor(), 0.0f, true, null);
            // The two headers get different kinds, 3 and 4, on the same item and listener.
            binding.firstHeader.root.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 3));
            ConstraintLayout secondRoot = binding.secondHeader.root;
            AppUtils.applyBackground(secondRoot, zoneViewItem.getBgColor(), 0.0f, true, null);
            binding.secondHeader.root.setOnClickListener(new ZoneClickListener(clickListener, zoneViewItem, 4));
            AppCompatImageView firstProfileIcon = binding.firstHeader.profileIcon;
            // The icon comes from the Article in the matching slot of item.articles, at XS size.
            // getProfile() is dereferenced directly, so both articles need a profile.
            AppUtils.loadIcon(firstProfileIcon, ((Article) item.articles.getFirst()).getProfile().getIconXS());
            AppCompatImageView secondProfileIcon = binding.secondHeader.profileIcon;
            AppUtils.loadIcon(secondProfileIcon, ((Article) item.articles.getSecond()).getProfile().getIconXS());
        }
        // This type check repeats the first one. Everything inside sets the tag rows and rubric
        // tags of both headers.
        if (zoneViewItem instanceof ArticleMViewItem) {
            ArticleMViewItem item = (ArticleMViewItem) zoneViewItem;
            // Title and target are read up front because the rubric click listener needs both.
            String firstRubricTitle = (String) item.rubricTagTitle.getFirst();
            String firstRubricTarget = (String) item.rubricTagTarget.getFirst();
            ArticleMBinding firstBinding = this.binding;
            AppCompatTextView firstLiveTag = (AppCompatTextView) firstBinding.firstHeader.specialTags.liveTag;
            // The tag row is shown when either the live tag or the sub tag is.
            firstLiveTag.setVisibility(((Boolean) item.hasLiveTag.getFirst()).booleanValue() ? View.VISIBLE : View.GONE);
            AppCompatTextView firstSubTag = (AppCompatTextView) firstBinding.firstHeader.specialTags.subTag;
            firstSubTag.setVisibility(((Boolean) item.hasSubTag.getFirst()).booleanValue() ? View.VISIBLE : View.GONE);
            View firstTagsRoot = firstBinding.firstHeader.specialTags.getRoot();
            // Both flags are unboxed, so each slot of hasLiveTag and hasSubTag must hold a
            // non-null Boolean. Example: with live true and sub false, the live tag and the row
            // show and the sub tag is gone.
            firstTagsRoot.setVisibility((((Boolean) item.hasLiveTag.getFirst()).booleanValue() || ((Boolean) item.hasSubTag.getFirst()).booleanValue()) ? View.VISIBLE : View.GONE);
            AppCompatTextView firstRubricTag = firstBinding.firstHeader.rubricTag;
            String firstRubricText = (String) item.rubricTagTitle.getFirst();
            // The rubric tag is visible only with a non-null title. An empty string still shows
            // it.
            if (firstRubricText != null) {
                firstRubricTag.setText(firstRubricText);
                firstRubricHidden = false;
            } else {
                firstRubricHidden = true;
            }
            firstRubricTag.setVisibility(firstRubricHidden ? View.GONE : View.VISIBLE);
            // A listener is attached only when title and target are both non-null. With a title
            // but no target, the tag shows and no listener is set here.
            if (!(firstRubricTitle == null || firstRubricTarget == null)) {
                // Kind 0 makes TagClickListener take the menu type from the first article's main
                // hierarchy.
                firstRubricTag.setOnClickListener(new TagClickListener(clickListener, firstRubricTitle, firstRubricTarget, zoneViewItem, 0));
            }
            String secondRubricTitle = (String) item.rubricTagTitle.getSecond();
            String secondRubricTarget = (String) item.rubricTagTarget.getSecond();
            ArticleMBinding secondBinding = this.binding;
            AppCompatTextView secondLiveTag = (AppCompatTextView) secondBinding.secondHeader.specialTags.liveTag;
            secondLiveTag.setVisibility(((Boolean) item.hasLiveTag.getSecond()).booleanValue() ? View.VISIBLE : View.GONE);
            AppCompatTextView secondSubTag = (AppCompatTextView) secondBinding.secondHeader.specialTags.subTag;
            secondSubTag.setVisibility(((Boolean) item.hasSubTag.getSecond()).booleanValue() ? View.VISIBLE : View.GONE);
            View secondTagsRoot = secondBinding.secondHeader.specialTags.getRoot();
            secondTagsRoot.setVisibility((((Boolean) item.hasLiveTag.getSecond()).booleanValue() || ((Boolean) item.hasSubTag.getSecond()).booleanValue()) ? View.VISIBLE : View.GONE);
            AppCompatTextView secondRubricTag = secondBinding.secondHeader.rubricTag;
            // Same rules as the first header, reading the second slot of each pair.
            if (secondRubricTitle != null) {
                secondRubricTag.setText(secondRubricTitle);
                secondRubricHidden = false;
            } else {
                secondRubricHidden = true;
            }
            secondRubricTag.setVisibility(secondRubricHidden ? View.GONE : View.VISIBLE);
            if (!(secondRubricTitle == null || secondRubricTarget == null)) {
                // Kind 1 reads the second article's main hierarchy when clicked.
                secondRubricTag.setOnClickListener(new TagClickListener(clickListener, secondRubricTitle, secondRubricTarget, zoneViewItem, 1));
            }
        }
    }
}
