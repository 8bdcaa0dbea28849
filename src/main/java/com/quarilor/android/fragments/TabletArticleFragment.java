/*
 * Shows one article in the tablet layout. The view is built top to bottom: an action bar with
 * back, bookmark and share, then category, title, date with an optional bold signature and a
 * premium badge. Below come the picture, web content, social block, recommendation widget, nearest
 * articles and comments, set up through inherited helpers. newInstance packs the article and
 * tracking values into the arguments bundle. Content padding and the nearest-articles row depend
 * on orientation, so onLayoutOrientationChange re-pads both and rebuilds them. displayOverlay
 * shows a help overlay once, gated by a flag that the drawer's overlay checkbox can reset.
 */
package com.quarilor.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarilor.android.R;
import com.quarilor.android.activities.ArticleActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.objects.Article;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.views.OutbrainWidgetView;
import com.smartadserver.android.library.ui.SASBannerView;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.Locale;

/**
 * Article fragment laid out for tablets
 */
public class TabletArticleFragment extends BaseArticleFragment {
    public static final String LOG_TAG = TabletArticleFragment.class.getSimpleName();

    // Fragment arguments
    private static final String ARG_ARTICLE = "article";
    private static final String ARG_PAGE = "firstpage_displayed";

    /**
     * The values go into the arguments bundle so they are restored with the fragment: the article
     * as a Parcelable under ARG_ARTICLE, the first-page flag under ARG_PAGE, and the banner id and
     * two tracking strings under fixed keys.
     */
    public static TabletArticleFragment newInstance(Article mArticle, boolean fromFirstPage, String bannerId, String xitiLevel2, String xitiTag) {
        Bundle b = new Bundle();
        b.putParcelable(ARG_ARTICLE, mArticle);
        b.putBoolean(ARG_PAGE, fromFirstPage);
        b.putString("banner_id", bannerId);
        b.putString("xiti_level", xitiLevel2);
        b.putString("xiti_page", xitiTag);

        TabletArticleFragment fragment = new TabletArticleFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * UI
     */
    private View mContentView;
    private LinearLayout mLinearNearest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_article, container, false);
        mContentView = rootView.findViewById(R.id.article_layout_content);
        // Padding is applied right after inflation, using the orientation of the current
        // configuration.
        setLayout(getResources().getConfiguration().orientation);

        // Action bar
        rootView.findViewById(R.id.action_bar_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When mDisplayDialog is set, the fragment dismisses itself; otherwise the back
                // arrow finishes the hosting activity.
                if (mDisplayDialog) {
                    dismiss();
                }
                else {
                    mActivity.finish();
                }
            }
        });
        mBookmarkView = (ImageView) rootView.findViewById(R.id.action_bar_bookmarks);
        setBookmark();
        rootView.findViewById(R.id.action_bar_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.share(mActivity,
                        mArticle.getTitle(),
                        mArticle.getTitleCategory() + " " + mArticle.getTitle(),
                        mArticle.mUrl);
            }
        });

        // Banner
        mBanner = (SASBannerView) rootView.findViewById(R.id.article_banner);

        // Category/Title/Date/Author
        ((TextView) rootView.findViewById(R.id.article_category)).setText(mArticle.getTitleCategory());
        ((TextView) rootView.findViewById(R.id.article_title)).setText(mArticle.getTitle());

        TextView dateAuthorView = (TextView) rootView.findViewById(R.id.article_date_author);
        // A null or empty signature shows the date alone. Otherwise the prefix is the date, the
        // lowercased localized "by" word and a space, in regular weight, followed by the signature
        // in bold. For a 20-character prefix, the regular span covers 0 to 20 and the bold span 20
        // to the end.
        if (mArticle.mSignature == null || mArticle.mSignature.equalsIgnoreCase("")) {
            dateAuthorView.setText(mArticle.getFormattedDateDetail());
        }
        else {
            String str = mArticle.getFormattedDateDetail() + " " + getString(R.string.by).toLowerCase(Locale.getDefault()) + " ";
            SpannableStringBuilder cs = new SpannableStringBuilder();
            cs.append(str).append(mArticle.mSignature);
            CalligraphyTypefaceSpan spanRegular = new CalligraphyTypefaceSpan(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Regular.ttf"));
            CalligraphyTypefaceSpan spanBold = new CalligraphyTypefaceSpan(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Bold.ttf"));
            cs.setSpan(spanRegular, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cs.setSpan(spanBold, str.length(), cs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateAuthorView.setText(cs, TextView.BufferType.SPANNABLE);
        }

        View premiumView = rootView.findViewById(R.id.article_premium);
        premiumView.setVisibility(mArticle.isPremium() ? View.VISIBLE : View.GONE);

        // Extract
        setPictureLayout(rootView);

        // Content
        setWebview(rootView);

        // Social
        setSocial(rootView);

        mListSeparatorViews.add(rootView.findViewById(R.id.article_separator_2));
        mListSeparatorViews.add(rootView.findViewById(R.id.article_separator_3));

        mOutbrainView = (OutbrainWidgetView) rootView.findViewById(R.id.article_outbrain);
        mOutbrainView.setClickListener(new OutbrainWidgetView.OutbrainClickListener() {
            @Override
            public void onItemClick(String url) {
                // Recommended items open through Utils.openLink with this article's banner and
                // tracking values.
                Utils.openLink(mActivity, url, mBannerId, mXitiLevel, mXitiPage);
            }
        });

        mNearestView = (LinearLayout ) rootView.findViewById(R.id.articles_nearest);
        mLinearNearest = (LinearLayout) rootView.findViewById(R.id.articles_nearest_items);

        setComments(rootView);

        return rootView;
    }

    @Override
    public void displayNearestArticles() {
        // Shows at most three nearest articles: nb is the list size capped at 3.
        int nb = BaseHomeActivity.mNearestArticlesList.size() > 3 ? 3 : BaseHomeActivity.mNearestArticlesList.size();
        // Item width is the screen width minus both landscape margins (landscape only), both
        // content margins and twice the getPixelDensity value for 33, split in three. Example in
        // portrait, with width 1200, content margin 40 and an offset of 66: 1200 - 80 - 132 = 988,
        // so each item is 329 wide.
        int width = Constant.SCREEN_WIDTH;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            width -= getResources().getDimensionPixelOffset(R.dimen.tablet_detail_margin_landscape) << 1;
        width -= getResources().getDimensionPixelOffset(R.dimen.tablet_detail_margin_content) << 1;
        width -= UITools.getPixelDensity(mActivity, 33) << 1;
        final int size = width / 3;
        // Clears earlier items so repeated calls, such as after rotation, rebuild the row instead
        // of appending to it.
        mLinearNearest.removeAllViews();
        for (int i = 0 ; i < nb ; i++) {
            ViewGroup article = (ViewGroup) View.inflate(mActivity, R.layout.nearest_article, null);
            article.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
            Article a = BaseHomeActivity.mNearestArticlesList.get(i);

            // Picture
            final View chapoView = article.findViewById(R.id.nearest_chapo);
            // chapoView starts hidden and takes the picture's place only if the image fails to
            // load.
            chapoView.setVisibility(View.GONE);
            final ImageView picture = (ImageView) article.findViewById(R.id.nearest_picture);
            Glide.with(mActivity).load(a.mPicture.getImageUrl()).centerCrop().crossFade().listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    picture.setVisibility(View.GONE);
                    chapoView.setVisibility(View.VISIBLE);
                    // Returning false leaves Glide's default failure handling in place after the
                    // views are swapped.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into(picture);

            // Category/Name
            ((TextView) article.findViewById(R.id.nearest_category)).setText(a.getTitleCategory());
            ((TextView) article.findViewById(R.id.nearest_text)).setText(a.getTitle());

            // The article is stored in the view's tag, so the click handler opens whichever item
            // was tapped.
            article.setTag(a);
            article.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Article article = (Article) v.getTag();
                    ArticleActivity.displayArticleActivity((Activity) v.getContext(), article, mBannerId, mXitiLevel, mXitiPage);
                }
            });
            mLinearNearest.addView(article);
            // A weight-1 spacer follows each of the first two items, spreading the fixed-width
            // items across the row. With three items the order is item, spacer, item, spacer,
            // item.
            if (i < 2) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                Space spacer = new Space(mActivity);
                mLinearNearest.addView(spacer, params);
            }
        }
    }

    @Override
    public void displayOverlay() {
        SharedPreferences preferences = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
        // The overlay shows only while its flag is true, and the flag defaults to true. The flag
        // is cleared at the end, so the overlay appears once until the drawer checkbox turns
        // overlays back on.
        boolean isDisplay = preferences.getBoolean("overlay_article", true);
        if (!isDisplay)
            return;

        XitiManager.sendXitiPage("50", "mon-compte::overlay_article");

        mOverlayView = View.inflate(mActivity, R.layout.overlay_article, null);
        mOverlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a second tap after the overlay has already been removed.
                if (mOverlayView == null)
                    return;

                mOverlayView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_out));
                ((ViewGroup) mActivity.findViewById(android.R.id.content)).removeView(mOverlayView);
                mOverlayView = null;
            }
        });

        View view = mOverlayView.findViewById(R.id.overlay_star);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.rightMargin = UITools.getPixelDensity(mActivity, 45);
        view.setLayoutParams(params);

        TextView overlayContent = (TextView) mOverlayView.findViewById(R.id.overlay_star_text);
        ImageSpan starImageSpan = new ImageSpan(mActivity, R.drawable.overlay_star_small);
        ImageSpan userImageSpan = new ImageSpan(mActivity, R.drawable.btn_user);
        String content = getString(R.string.overlay_article);
        // Replaces the placeholders with icons: the 5-character "[img]" gets the star and the
        // 6-character "[img2]" the user icon. If either placeholder is missing, the text keeps its
        // layout value.
        int startStarIndex = content.indexOf("[img]");
        int endStarIndex = content.indexOf("[img2]");
        if (startStarIndex != -1 && endStarIndex != -1) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            spannableStringBuilder.setSpan(starImageSpan, startStarIndex, startStarIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(userImageSpan, endStarIndex, endStarIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            overlayContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }

        mOverlayView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));
        // The overlay is added to the activity content at full size, which is why the click
        // handler removes it from android.R.id.content.
        mActivity.addContentView(mOverlayView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("overlay_article", false);
        editor.commit();
    }

    /**
     * Runs on rotation because the padding and the nearest-item widths depend on orientation; the
     * recommendation widget is redrawn as well.
     */
    public void onLayoutOrientationChange(int orientation) {
        setLayout(orientation);
        mOutbrainView.displayRecommendedItems();
        displayNearestArticles();
    }

    private void setLayout(int orientation) {
        // Portrait uses no side padding; landscape pads left and right by the value
        // getPixelDensity returns for 120.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            mContentView.setPadding(0, 0, 0, 0);
        else {
            int padding = UITools.getPixelDensity(mActivity, 120);
            mContentView.setPadding(padding, 0, padding, 0);
        }
    }
}
