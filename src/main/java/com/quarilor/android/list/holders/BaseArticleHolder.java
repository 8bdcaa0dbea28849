/*
 * Base for article rows. setData keeps the bound Article and calls displayArticle when the item is
 * an ArticleItem, and otherwise clears mArticle so the tap callbacks do nothing. It provides Glide
 * image loading with optional grayscale for read articles, plus colour and premium-icon helpers.
 * It also provides two ripple listeners that subclasses attach: one opens ArticleActivity with
 * ListManager's current articles and the feed's ad and statistics values, and the other shares the
 * article's title and URL.
 */
package com.quarilor.android.list.holders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarilor.android.R;
import com.quarilor.android.activities.ArticleActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.list.items.ArticleItem;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.managers.ListManager;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.presentation.common.custom.RippleView;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public abstract class BaseArticleHolder extends BaseItemHolder {

    /**
     * Null whenever the bound item is not an ArticleItem. Subclass display code runs only when it
     * is set.
     */
    protected Article mArticle;

    public BaseArticleHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    protected abstract void displayArticle();

    @Override
    public void setData(BaseItem item) {
        super.setData(item);
        if (item instanceof ArticleItem) {
            mArticle = ((ArticleItem) item).article;
            displayArticle();
        } else {
            // Clearing the field makes onTouch and onShare skip a row that no longer holds an
            // article.
            mArticle = null;
        }
    }

    /**
     * Grayscale applies only when it is requested and the article has been read, so mArticle must
     * be set whenever grayScale is true. Both branches hide the progress view on success and on
     * failure, and a null URL shows the img_not_found fallback.
     */
    protected void loadImage(String url, ImageView imageView, final View progressBar, boolean grayScale) {
        if (grayScale && mArticle.isRead()) {
            // Read articles get a grayscale bitmap transformation that uses Glide's shared bitmap
            // pool.
            Glide.with(getContext())
                    .load(url)
                    .centerCrop()
                    .bitmapTransform(new GrayscaleTransformation(Glide.get(getContext()).getBitmapPool()))
                    .fallback(R.drawable.img_not_found)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its own failure handling
                            // after the spinner is hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .crossFade()
                    .into(imageView);
        } else {
            Glide.with(getContext())
                    .load(url)
                    .centerCrop()
                    .fallback(R.drawable.img_not_found)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide still set the image itself, with the
                            // cross-fade, after the spinner is hidden.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .crossFade()
                    .into(imageView);
        }
    }

    protected int getColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    /**
     * Returns the articles currently displayed
     */
    protected List<Article> getAllArticles() {
        return ListManager.get().getCurrentArticles();
    }

    protected void setPremium(TextView view, boolean isPremium) {
        // A resource id of 0 means no drawable. The icon goes on the left side only, and the other
        // three sides are cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(isPremium ? R.drawable.t_premium : 0, 0, 0, 0);
    }

    protected RippleView.OnRippleCompleteListener onTouch = new RippleView.OnRippleCompleteListener() {

        @Override
        public void onComplete(RippleView rippleView) {
            if (mArticle != null) {
                Feed feed = ListManager.get().getFeed();
                // An empty ad value is sent as the literal string "empty". This requires feed.mAd
                // to be non-null, because equals is called on it.
                String ad = feed.mAd.equals("") ? "empty" : feed.mAd;
                // The ripple's context is cast to Activity, so the row must be hosted inside an
                // Activity context.
                ArticleActivity.displayArticleActivity((Activity) rippleView.getContext(), getAllArticles(),
                        mArticle, ad, String.valueOf(feed.mXitiLevel), BaseHomeActivity.getXitiPage(feed));
            }
        }
    };

    protected RippleView.OnRippleCompleteListener onShare = new RippleView.OnRippleCompleteListener() {

        @Override
        public void onComplete(RippleView rippleView) {
            if (mArticle != null) {
                // The share subject is the title, the share text is the category and title joined
                // by a space, and the article URL comes last.
                Utils.share((Activity) rippleView.getContext(), mArticle.getTitle(),
                        mArticle.getTitleCategory() + " " + mArticle.getTitle(),
                        mArticle.mUrl);
            }
        }
    };
}
