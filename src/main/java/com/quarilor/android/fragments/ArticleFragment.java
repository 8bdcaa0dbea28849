/*
 * Builds the article screen. onCreateView inflates the layout and fills the category, title, date,
 * signature and premium badge from the inherited mArticle. It wires two purchase buttons to the
 * BillingManager singleton and hands the bookmark, picture, webview, social and comment sections
 * to inherited setup methods. The inherited flag mDisplayDialog chooses between an in-layout
 * action bar, whose back button dismisses the fragment, and the activity's support action bar;
 * scroll gestures hide or show whichever one is in use. displayNearestArticles appends rows into
 * mNearestView, so it depends on onCreateView having run, and displayOverlay lays a tutorial layer
 * over the activity content until a tap stores a preference that suppresses it.
 */
package com.quarilor.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.quarilor.android.R;
import com.quarilor.android.activities.ArticleActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.dialogs.DialogCreateAccount;
import com.quarilor.android.managers.billing.BillingManager;
import com.quarilor.android.objects.Article;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.views.OutbrainWidgetView;
import com.quarilor.android.presentation.common.custom.RippleView;
import com.smartadserver.android.library.ui.SASBannerView;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

public class ArticleFragment extends BaseArticleFragment {
    public static final String LOG_TAG = ArticleFragment.class.getSimpleName();

    /**
     * In-layout action bar. It becomes visible only in dialog mode, and in that mode the scroll
     * handler animates it in and out instead of touching the activity's action bar.
     */
    private View mActionBarView;

    /**
     * Packs the arguments into a Bundle so they are kept when the fragment is re-created. Note
     * that displayDialog is stored under the key "firstpage_displayed", so code reading it back
     * must use that key rather than the parameter name.
     */
    public static ArticleFragment newInstance(Article article, boolean displayDialog, String bannerId, String xitiLevel, String xitiPage) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle b = new Bundle();
        b.putParcelable("article", article);
        b.putBoolean("firstpage_displayed", displayDialog);
        b.putString("banner_id", bannerId);
        b.putString("xiti_level", xitiLevel);
        b.putString("xiti_page", xitiPage);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_article, container, false);

        mActionBarView = v.findViewById(R.id.actionbar_layout);
        // Hidden by default; only the dialog branch below shows it, so an article outside dialog
        // mode never shows this bar.
        mActionBarView.setVisibility(View.GONE);

        if (mDisplayDialog) {
            mActionBarView.setBackgroundColor(getResources().getColor(R.color.app));
            mActionBarView.setVisibility(View.VISIBLE);

            // In dialog mode the bar's back control dismisses this fragment rather than navigating
            // the activity back.
            View back = v.findViewById(R.id.actionbar_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        mBanner = (SASBannerView) v.findViewById(R.id.article_banner);

        ObservableScrollView scrollView = (ObservableScrollView) v.findViewById(R.id.scrollView);
        scrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotionEvent() {
            }

            // Only the release of a touch drives the bars: ScrollState.UP hides and DOWN shows,
            // and any other state leaves them alone. The isShown and isShowing checks stop a
            // repeated gesture from restarting an animation or toggling a bar that already
            // matches.
            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                if (mDisplayDialog) {
                    // actionbar
                    if (scrollState == ScrollState.UP) {
                        if (mActionBarView.isShown()) {
                            Animation slideOut = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_top);
                            // setFillAfter keeps the animation's last frame on screen after the
                            // slide ends.
                            slideOut.setFillAfter(true);
                            mActionBarView.startAnimation(slideOut);
                            mActionBarView.setVisibility(View.GONE);
                        }
                    } else if (scrollState == ScrollState.DOWN) {
                        if (!mActionBarView.isShown()) {
                            Animation slideIn = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_top);
                            slideIn.setFillAfter(true);
                            mActionBarView.startAnimation(slideIn);
                            mActionBarView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {

                    // Outside dialog mode the activity's support action bar is hidden or shown
                    // directly, with no animation started here.
                    ActionBar actionBar = mActivity.getSupportActionBar();

                    if (scrollState == ScrollState.UP) {
                        if (actionBar.isShowing()) {
                            actionBar.hide();
                        }
                    } else if (scrollState == ScrollState.DOWN) {
                        if (!actionBar.isShowing()) {
                            actionBar.show();
                        }
                    }
                }
            }
        });

        TextView mCategory = (TextView) v.findViewById(R.id.article_category);
        mCategory.setText(mArticle.getTitleCategory());

        // The category label gets a top margin of 24, passed through UITools.getPixelDensity, only
        // in dialog mode; otherwise the layout's own margin stays.
        if (mDisplayDialog) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCategory.getLayoutParams();
            params.topMargin = UITools.getPixelDensity(mActivity, 24);
            mCategory.setLayoutParams(params);
        }

        TextView mTitle = (TextView) v.findViewById(R.id.article_title);
        mTitle.setText(mArticle.getTitle());

        TextView mDate = (TextView) v.findViewById(R.id.article_date);
        // Articles whose mSource equals the source_hermes string show the date without hour
        // detail, and every other source gets the detailed format. equals is called on mSource, so
        // it must be non-null here.
        if (mArticle.mSource.equals(getString(R.string.source_hermes))) {
            mDate.setText(mArticle.getFormattedDateWithoutHourDetail());
        } else {
            mDate.setText(mArticle.getFormattedDateDetail());
        }

        RippleView subscribe = v.findViewById(R.id.subscribe);
        RippleView articleSubscriptionBtn = v.findViewById(R.id.article_subscription_btn);

        // The listener is set on the shared BillingManager before the flow is launched, so the
        // result of this purchase reaches this handler. Each click replaces whatever listener was
        // registered before.
        Utils.setRipple(subscribe, view -> {

            BillingManager.getInstance().setPurchaseUpdateListener(purchases -> {
                // OK records a one-month purchase and offers to create an account. USER_CANCELED
                // shows a notice with a single button, and any other response code shows nothing.
                if (purchases.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    BillingManager.getInstance().savePurchaseOneMonth();

                    Utils.showDialog(mActivity, R.string.inapp_one_month_purchased, R.string.create_account, android.R.string.cancel, new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            DialogCreateAccount.newInstance(mActivity);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                        }
                    });

                } else if (purchases.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Utils.showDialog(mActivity, getString(R.string.inapp_user_cancelled), getString(android.R.string.ok), null, new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {

                        }
                    });
                }
            });

            BillingManager.getInstance().launchPurchaseFlow(mActivity);
        });
        // Same purchase handling as the subscribe button above, repeated for the button inside the
        // article.
        Utils.setRipple(articleSubscriptionBtn, view -> {

            BillingManager.getInstance().setPurchaseUpdateListener(purchases -> {
                if (purchases.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    BillingManager.getInstance().savePurchaseOneMonth();

                    Utils.showDialog(mActivity, R.string.inapp_one_month_purchased, R.string.create_account, android.R.string.cancel, new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            DialogCreateAccount.newInstance(mActivity);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {

                        }
                    });

                } else if (purchases.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Utils.showDialog(mActivity, getString(R.string.inapp_user_cancelled), getString(android.R.string.ok), null, new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {

                        }
                    });
                }
            });

            BillingManager.getInstance().launchPurchaseFlow(mActivity);
        });


        TextView mAuthor = (TextView) v.findViewById(R.id.article_author);
        // A null or empty signature hides the author line entirely.
        if (mArticle.mSignature != null && !mArticle.mSignature.equalsIgnoreCase("")) {
            String byString = getString(R.string.by);
            SpannableStringBuilder authorSpannable = new SpannableStringBuilder();
            authorSpannable.append(byString).append(" ").append(mArticle.mSignature);
            // The regular font covers only the "by" word, and the bold font starts one character
            // past it, skipping the joining space. If the "by" string were "By" and the signature
            // "Ann", the text "By Ann" would get regular on 0..2 and bold on 3..6.
            authorSpannable.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Regular.ttf")), 0, byString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            authorSpannable.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Bold.ttf")), byString.length() + 1, authorSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mAuthor.setVisibility(View.VISIBLE);
            mAuthor.setText(authorSpannable, TextView.BufferType.SPANNABLE);
        } else {
            mAuthor.setVisibility(View.GONE);
        }

        View mPremium = v.findViewById(R.id.article_premium);
        mPremium.setVisibility(mArticle.isPremium() ? View.VISIBLE : View.GONE);

        // Assigned before setBookmark() is called; displayOverlay later reads its position to
        // place the overlay star.
        mBookmarkView = (ImageView) v.findViewById(R.id.article_bookmark);

        setBookmark();
        setPictureLayout(v);
        setWebview(v);
        setSocial(v);

        // Both separators are collected into the inherited mListSeparatorViews list.
        mListSeparatorViews.add(v.findViewById(R.id.article_separator_2));
        mListSeparatorViews.add(v.findViewById(R.id.article_separator_3));

        mOutbrainView = (OutbrainWidgetView) v.findViewById(R.id.article_outbrain);
        mOutbrainView.setClickListener(new OutbrainWidgetView.OutbrainClickListener() {
            @Override
            public void onItemClick(String url) {
                // Outbrain clicks open the link with the same banner id and Xiti level and page
                // that this fragment was created with.
                Utils.openOutBrainLink(getActivity(), url, mBannerId, mXitiLevel, mXitiPage);
            }
        });

        // displayNearestArticles adds rows into this container, so it must be called only after
        // onCreateView has assigned it.
        mNearestView = (LinearLayout) v.findViewById(R.id.articles_nearest);

        setComments(v);

        return v;
    }

    @Override
    public void displayNearestArticles() {
        // Reads the static list held by BaseHomeActivity. Each call appends new rows and never
        // clears old ones, so calling it twice shows every article twice.
        for (int i = 0; i < BaseHomeActivity.mNearestArticlesList.size(); ++i) {
            ViewGroup viewGroup = (ViewGroup) View.inflate(mActivity, R.layout.nearest_article, null);

            Article article = BaseHomeActivity.mNearestArticlesList.get(i);

            final ImageView picture = (ImageView) viewGroup.findViewById(R.id.nearest_picture);
            Glide.with(mActivity)
                    .load(article.mPicture.getImageUrl())
                    .centerCrop()
                    .crossFade()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model,
                                                   Target<GlideDrawable> target, boolean isFirstResource) {
                            // On a failed load the picture is hidden, so the row shows text only.
                            // Returning false lets Glide carry on with its default failure
                            // handling.
                            picture.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource,
                                                       String model, Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false leaves Glide to set the loaded drawable on the
                            // ImageView itself.
                            return false;
                        }
                    })
                    .into(picture);

            TextView category = (TextView) viewGroup.findViewById(R.id.nearest_category);
            category.setText(article.getTitleCategory());

            TextView text = (TextView) viewGroup.findViewById(R.id.nearest_text);
            text.setText(article.getTitle());

            // The article is stored as the row's tag and read back in the click handler, so a
            // click opens the article bound to the clicked row.
            viewGroup.setTag(article);
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Article article = (Article) view.getTag();
                    ArticleActivity.displayArticleActivity((Activity) view.getContext(), article, mBannerId, mXitiLevel, mXitiPage);
                }
            });

            mNearestView.addView(viewGroup);
        }
    }

    @Override
    public void displayOverlay() {

        // The overlay keeps appearing until a tap on it stores false under "overlay_article"; when
        // no value is stored, the default true shows it.
        SharedPreferences preferences = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
        boolean displayOverlay = preferences.getBoolean("overlay_article", true);
        if (!displayOverlay) {
            return;
        }

        // The tracking page hit is sent only when the overlay is actually going to appear.
        XitiManager.sendXitiPage("50", "mon-compte::overlay_article");

        // Waits for a layout pass so that mBookmarkView.getTop() has a real value. The listener
        // removes itself straight away so it runs once, using the older method name before Jelly
        // Bean.
        mBookmarkView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mBookmarkView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mBookmarkView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                Log.i(LOG_TAG, "addOnGlobalLayoutListener mOverlayView: " + mOverlayView);
                // After 500 ms the star is aligned with the bookmark's top and given a right
                // margin of 16 through UITools.getPixelDensity, then the star and its text are
                // revealed. The null check covers a tap that dismissed the overlay during the
                // delay.
                mBookmarkView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mOverlayView == null) {
                            return;
                        }
                        View overlayStar = mOverlayView.findViewById(R.id.overlay_star);
                        RelativeLayout.LayoutParams paramsStar = (RelativeLayout.LayoutParams) overlayStar.getLayoutParams();
                        paramsStar.topMargin = mBookmarkView.getTop();
                        paramsStar.rightMargin = UITools.getPixelDensity(mActivity, 16);
                        overlayStar.setLayoutParams(paramsStar);
                        displayStarText(true);
                    }
                }, 500);
            }
        });

        // Inflated after the layout listener is registered; this works because the listener and
        // its delayed task read mOverlayView only later.
        mOverlayView = View.inflate(mActivity, R.layout.overlay_article, null);
        mOverlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOverlayView == null) {
                    return;
                }
                if (mActivity == null) {
                    return;
                }

                // commit writes synchronously, so the flag is stored before the overlay is torn
                // down.
                SharedPreferences preferences = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = preferences.edit();
                e.putBoolean("overlay_article", false);
                e.commit();

                // Restores the app colour that was replaced by the overlay colour when the overlay
                // appeared.
                ActionBar actionBar = mActivity.getSupportActionBar();
                actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app)));

                mOverlayView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_out));
                // The view is removed from the content frame right after its fade-out starts. The
                // field is then cleared so the delayed positioning task and repeated taps do
                // nothing.
                ViewGroup v2 = (ViewGroup) mActivity.findViewById(android.R.id.content);
                v2.removeView(mOverlayView);
                mOverlayView = null;

                mActivity.invalidateOptionsMenu();
            }
        });

        TextView overlayStarText = (TextView) mOverlayView.findViewById(R.id.overlay_star_text);
        ImageSpan spanStar = new ImageSpan(mActivity, R.drawable.overlay_star_small);
        ImageSpan spanDND = new ImageSpan(mActivity, R.drawable.overlay_dnd_small);

        String formatText = getString(R.string.overlay_article);
        // The "[img]" and "[img2]" placeholders in the string resource become image spans of
        // overlay_star_small and overlay_dnd_small, each covering exactly its placeholder's
        // characters. If either placeholder is missing, no span is applied and the text view keeps
        // the text it had.
        int startStar = formatText.indexOf("[img]");
        int startDND = formatText.indexOf("[img2]");
        if (startStar != -1 && startDND != -1) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(formatText);
            spannable.setSpan(spanStar, startStar, startStar + "[img]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(spanDND, startDND, startDND + "[img2]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            overlayStarText.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        mActivity.invalidateOptionsMenu();

        ActionBar actionBar = mActivity.getSupportActionBar();
        // The action bar is recoloured while the overlay covers the content, and the dismiss
        // handler sets it back.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.overlay_actionbar)));

        mOverlayView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));
        mActivity.addContentView(mOverlayView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The star and its text start out invisible until the delayed task positions the star
        // beside the bookmark.
        displayStarText(false);
    }

    /**
     * Uses INVISIBLE rather than GONE so both views keep their layout space while hidden.
     * mOverlayView must be non-null when this is called.
     */
    private void displayStarText(boolean display) {
        View overlayStar = mOverlayView.findViewById(R.id.overlay_star);
        TextView overlayStarText = (TextView) mOverlayView.findViewById(R.id.overlay_star_text);
        if (display) {
            overlayStar.setVisibility(View.VISIBLE);
            overlayStarText.setVisibility(View.VISIBLE);
        } else {
            overlayStar.setVisibility(View.INVISIBLE);
            overlayStarText.setVisibility(View.INVISIBLE);
        }
    }
}
