/*
 * Shows one article, either inside the host activity or as a full-screen dialog, and is finished
 * by subclasses that build the views and supply the nearest-articles list and the subscription
 * overlay. onCreate reads the article and the tracking values from the arguments, and onAttach
 * keeps the host activity. onViewCreated runs onFragmentDisplayed once for the first page or the
 * dialog. That method marks the article read, sends stats, asks SubscriptionManager whether the
 * full text may be shown, then calls displayArticle. displayArticle fills the webviews, Outbrain
 * widget, nearest articles, comments and ads. setWebview, setSocial and setComments must have
 * bound their views before that, since displayArticle uses them without null checks. The feed
 * found for the last home tab drives ad targeting and getFeedUrl, and a single pending callback
 * links the webview file chooser to onActivityResult.
 */
package com.quarilor.android.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.dialogs.DialogAlertSubscription;
import com.quarilor.android.dialogs.DialogPostComment;
import com.quarilor.android.managers.DFPManager;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.Comment;
import com.quarilor.android.objects.DiaporamaEmbed;
import com.quarilor.android.objects.Encart;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.Video;
import com.quarilor.android.tools.BookmarkManager;
import com.quarilor.android.tools.FeedManager;
import com.quarilor.android.tools.HtmlFormat;
import com.quarilor.android.tools.Parser;
import com.quarilor.android.tools.SubscriptionManager;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.UnreadManager;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.views.OutbrainWidgetView;
import com.smartadserver.android.library.ui.SASBannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract class for article fragments
 */
public abstract class BaseArticleFragment extends DialogFragment {

    /**
     * Logger name
     */
    public static final String LOG_TAG = BaseArticleFragment.class.getSimpleName();

    /**
     * Args article object key
     */
    public static final String ARG_ARTICLE = "article";
    /**
     * Args page key
     */
    public static final String ARG_PAGE = "firstpage_displayed";
    /**
     * Args banner id key
     */
    public static final String ARG_BANNER_ID = "banner_id";
    /**
     * Args xiti level key
     */
    public static final String ARG_XITI_LEVEL = "xiti_level";
    /**
     * Args xiti page key
     */
    public static final String ARG_XITI_PAGE = "xiti_page";

    /**
     * Parent activity
     */
    public BaseActivity mActivity;
    /**
     * View containing the overlay fragment
     */
    public View mOverlayView;
    /**
     * Webview containing the article resume
     */
    public WebView mResumeWebview;
    /**
     * Webview containing the article text
     */
    public WebView mArticleWebview;
    /**
     * Outbrain widget
     */
    public OutbrainWidgetView mOutbrainView;
    /**
     * Ad banner
     */
    public SASBannerView mBanner;
    /**
     * Newest articles widget
     */
    public LinearLayout mNearestView;
    /**
     * Displayed article
     */
    public Article mArticle;

    /**
     * Bookmark top right button
     */
    public ImageView mBookmarkView;

    /**
     * Display a dialog
     */
    public boolean mDisplayDialog = false;

    /**
     * First page displayed
     */
    public boolean mFirstPage = false;

    /**
     * Views used as separator when hiding full article views
     */
    public List<View> mListSeparatorViews = new ArrayList<>();

    /**
     * Banner id
     */
    public String mBannerId;

    /*
     * xiti level
     */
    public String mXitiLevel;

    /**
     * xiti page in list
     */
    public String mXitiPage;

    /**
     * Square ad label
     */
    public View mSquareLabel;
    /**
     * Square ad container
     */
    public FrameLayout mSquareContainer;

    /*
     * Layout to display comments
     */
    public LinearLayout mLinearComments;
    /**
     * Number of comments
     */
    public TextView mNbCommentsView;
    /**
     * Comments header
     */
    public View mCommentsHeaderView;
    /**
     * Share button
     */
    private View mSocialView;
    /**
     * Request code shared by the chooser started in onShowFileChooser and the check in
     * onActivityResult; results under other codes are not handled by this class.
     */
    public static final int REQUEST_SELECT_FILE = 1001;

    /**
     * Set in displayArticle only when BaseHomeActivity.mLastTabPosition is a valid index into
     * FeedManager's feed list. Otherwise it keeps its earlier value, and it stays null until a
     * match. It feeds ad targeting and getFeedUrl.
     */
    private Feed mCurrentFeed;

    /**
     * The one pending file-chooser answer of the article webview. onShowFileChooser sets it, and
     * onActivityResult answers and clears it.
     */
    private ValueCallback<Uri[]> currentValueCallback;

    public BaseArticleFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mArticle stays null, and the display methods below all dereference it.
        if (getArguments() != null) {
            mArticle = getArguments().getParcelable(ARG_ARTICLE);
            mFirstPage = getArguments().getBoolean(ARG_PAGE, false);
            // Java string concatenation turns a missing banner id into "null_articles", so
            // mBannerId is never null or empty once arguments exist.
            mBannerId = getArguments().getString(ARG_BANNER_ID) + "_articles";
            mXitiLevel = getArguments().getString(ARG_XITI_LEVEL);
            mXitiPage = getArguments().getString(ARG_XITI_PAGE);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // mActivity comes from onAttach, so this check assumes the fragment is attached when its
        // view is created.
        if (mActivity.isFinishing()) {
            return;
        }

        // The flag is cleared before the call, so a later onViewCreated on the same instance does
        // not mark the article again or resend stats.
        if (mFirstPage) {
            mFirstPage = false;
            onFragmentDisplayed();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // From here on mActivity is null, which displayComments checks because its network
        // response can arrive after detach.
        mActivity = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Display as a dialog
        mDisplayDialog = true;
        // mDisplayDialog hides the nearest-articles widget, and forcing mFirstPage makes the
        // onViewCreated that follows display the article in the dialog.
        mFirstPage = true;

        // An empty full-size layout is used as content so the window can then be stretched to
        // match the screen on both axes.
        RelativeLayout layout = new RelativeLayout(mActivity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(mActivity, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);

        // Sizing is applied to the window after setContentView, together with a slide animation
        // style.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation_slide);

        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult is not called, so other request codes get no handling here.
        if (requestCode == REQUEST_SELECT_FILE ) {
            // A result with no pending callback, for example one already answered, is dropped.
            if(currentValueCallback == null) return;
            // Both branches answer the callback: with the chosen URI, or with null when the
            // chooser was cancelled or returned no data. WebView needs an answer before the page's
            // file input can be used again.
            if (data != null && data.getData() != null) {
                Uri result[] = {data.getData()};
                currentValueCallback.onReceiveValue(result);
            }
            else {
                currentValueCallback.onReceiveValue(null);
            }
            // Cleared so a repeated result cannot answer the same callback twice.
            currentValueCallback = null;
        }
    }

    /**
     * Callback when article is displayed
     */
    public void onFragmentDisplayed() {
        if (!Constant.IS_TABLET) {
            mActivity.getSupportActionBar().show();
        }

        // Marks the article as read before anything else is shown.
        UnreadManager.getInstance().setUnread(mActivity, mArticle);

        // First stats send. The subscription listener below sends again once the user answers the
        // pop-up, whatever the answer.
        sendStats();

        // Display full article or not depending on license
        boolean displayFull = SubscriptionManager.getInstance().shouldDisplayFullArticle(mActivity, new SubscriptionManager.PopUpListener() {
            @Override
            public void onUserSubscription(boolean paramBoolean) {
                // A positive answer re-renders the full article over whatever displayArticle
                // already drew below.
                if (paramBoolean){
                    displayArticle(true);
                }
                sendStats();
            }
        }, mArticle);

        // Display overlay if needed
        boolean displayOverlay = (UserManager.getInstance().isSubscriberNumeric() || SubscriptionManager.getInstance().getIndexFreeReading(mActivity) >= 2);
        // The overlay needs both the full article and either a digital subscriber or a
        // free-reading index of at least 2. For example, a non-subscriber at index 1 gets no
        // overlay, and at index 2 gets one.
        if (displayFull && displayOverlay) {
            displayOverlay();
        }
        Log.d(LOG_TAG, "****** onFragmentDisplayed display Full: " + displayFull + " indexPopup: " + SubscriptionManager.getInstance().getIndexFreeReading(mActivity));

        // Display
        displayArticle(displayFull);
    }

    /**
     * Get level name for DFP banners
     * @return String
     */
    private String getDFPLevel() {
        String affichage_dfp = "";
        // Returns mBannerId, or an empty string when it is null or empty.
        if (!TextUtils.isEmpty(mBannerId)) {
            affichage_dfp = mBannerId;
        }

        return affichage_dfp;
    }

    /**
     * Send Firebase and Xiti stats
     */
    private void sendStats() {
        String pageType = null;
        // pageType is the last URL path segment split on "-" with its last four pieces dropped.
        // For ".../foo-bar-a-b-c-d" the six pieces become "foo-bar". A segment of fewer than five
        // pieces leaves pageType null. String.split drops trailing empty strings, so "/" gives an
        // empty array, which the length check guards against.
        if (mArticle.mUrl != null) {
            String[] split = mArticle.mUrl.split("/");
            if (split.length >= 1) {
                split = split[split.length - 1].split("-");
                if (split.length >= 5) {
                    String[] sub = Arrays.copyOf(split, split.length - 4);
                    pageType = TextUtils.join("-", sub);
                }
            }
        }

        FirebaseAnalyticsParamsBuilder builder = new FirebaseAnalyticsParamsBuilder();
        builder.setEdition(mArticle.mEdition)
                .setRubric(mArticle.mRubMore)
                .setPageTitle(pageType);
        FirebaseAnalyticsManager.send("page_view", builder.build());

        // With no Xiti page argument only the Firebase page view is sent.
        if (mXitiPage != null) {
            // Page name: section prefix followed by the article title
            String pageName = mXitiPage;
            int indexOf;
            // For "autres-sports" names the whole name is rebuilt from the fixed section, the
            // article's mRub and its title; nothing else of mXitiPage is kept.
            if (pageName.startsWith("autres-sports")) {
                pageName = "autres-sports::" + XitiManager.getFormattedName(mArticle.mRub) + "::" + XitiManager.getFormattedName(mArticle.getTitle());
            }
            else {
                // In any other page name, everything from the "::home-" marker on is replaced by
                // "::" and the formatted title, so "sport::home-3" becomes "sport::" plus the
                // title; a name without the marker is kept whole before them.
                indexOf = pageName.indexOf("::home-");
                if (indexOf != -1) {
                    pageName = pageName.substring(0, indexOf);
                }
                pageName = pageName + "::" + XitiManager.getFormattedName(mArticle.getTitle());
            }

            XitiManager.sendXitiArticle(mXitiLevel, pageName, mArticle.mId);
        }
    }

    /**
     * Display the article on activity
     * @param displayFullArticle boolean
     */
    public void displayArticle(boolean displayFullArticle) {
        Log.d(LOG_TAG, "displayArticle - displayFullArticle: " + displayFullArticle);

        FeedManager feedManager = FeedManager.getInstance();
        int tabIndex = BaseHomeActivity.mLastTabPosition;
        // Each bound is checked so an out-of-range or negative tab position leaves mCurrentFeed as
        // it was.
        if (feedManager.mListFeeds != null && feedManager.mListFeeds.size() > 0 && tabIndex >= 0 && feedManager.mListFeeds.size() > tabIndex) {
            Feed currentFeed = feedManager.mListFeeds.get(tabIndex);
            mCurrentFeed = currentFeed;
        }

        // mSocialView is set only by setSocial, which must have run first. Sharing is offered only
        // with the full article.
        mSocialView.setVisibility(displayFullArticle ? View.VISIBLE : View.GONE);

        // Separator views are registered by the subclass in mListSeparatorViews and follow the
        // same full or truncated state.
        for (View v : mListSeparatorViews) {
            v.setVisibility(displayFullArticle ? View.VISIBLE : View.GONE);
        }

        // displayWebview also requests the square ad from mCurrentFeed, so the feed lookup above
        // has to come first.
        displayWebview(displayFullArticle);
        displayOutbrain();
        displayNearestArticles(displayFullArticle);
        getComments();
        // displayBanner, like displaySquare called from displayWebview, targets
        // mCurrentFeed.mPubRubrique; while no feed has been found here or on an earlier call, both
        // target the article's edition only (DFPManager.buildTarget falls back to it).
        displayBanner();
    }

    /**
     * Set the bookmark button
     */
    public void setBookmark() {
        BookmarkManager bookmarksManager = BookmarkManager.getInstance();
        // The icon starts from the stored state. The click listener re-reads it from
        // BookmarkManager on each tap, so repeated taps toggle correctly. The icon changes only
        // when save or remove reports success.
        boolean isBookmark = bookmarksManager.isExist(mArticle);
        mBookmarkView.setImageResource(isBookmark ? R.drawable.btn_bookmark_active : R.drawable.btn_bookmark);

        // Manage mBookmarkView button
        mBookmarkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BookmarkManager bookmarksManager = BookmarkManager.getInstance();
                ImageView fav = (ImageView) v;
                if (bookmarksManager.isExist(mArticle)) {
                    // Remove from bookmarks
                    if (bookmarksManager.removeFavoris(mActivity, mArticle)) {
                        fav.setImageResource(R.drawable.btn_bookmark);
                        Utils.showToast(mActivity, R.string.bookmark_removed_ok);
                    }
                    else {
                        Utils.showToast(mActivity, R.string.bookmark_removed_nok);
                    }
                }
                else {
                    // Save in bookmarks
                    if (bookmarksManager.saveFavoris(mActivity, mArticle)) {
                        fav.setImageResource(R.drawable.btn_bookmark_active);
                        Utils.showToast(mActivity, R.string.bookmark_saved_ok);
                    }
                    else {
                        Utils.showToast(mActivity, R.string.bookmark_saved_nok);
                    }
                }
            }
        });
    }

    /**
     * Create the picture layout of the article
     * @param fragment Root view of the fragment
     */
    public void setPictureLayout(View fragment) {
        // Set picture layout
        View pictureLayout = fragment.findViewById(R.id.article_picture_layout);
        // The tap opens the article's gallery or video and passes the banner and Xiti values on
        // for tracking.
        pictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Display the picture
                mArticle.playGalleryOrVideo(mActivity, mBannerId, mXitiLevel, mXitiPage);
            }
        });
        ImageView pictureView = (ImageView) fragment.findViewById(R.id.item_picture);
        View playImage = fragment.findViewById(R.id.item_play);
        pictureLayout.setVisibility(View.VISIBLE);
        playImage.setVisibility(mArticle.isVideo() ? View.VISIBLE : View.GONE);

        // The picture block is hidden only when the article has neither an image nor an
        // infography.
        if (!mArticle.hasImage() && !mArticle.hasInfography()) {
            // If has not image or infography, hide the picto layout (on right)
            pictureLayout.setVisibility(View.GONE);
        }
        else {

            // Manage the progress loader
            final View progress = fragment.findViewById(R.id.item_progress);
            // The progress view is hidden only in onResourceReady. Both listener methods return
            // false, so Glide still sets the drawable, or its own error handling, itself.
            if (progress != null) progress.setVisibility(View.VISIBLE);

            String url = mArticle.mPicture.getImageUrl();

            // Display picture
            Glide.with(mActivity).load(url).listener(new RequestListener<String, GlideDrawable>(){
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (progress != null) progress.setVisibility(View.GONE);
                    return false;
                }
            }).centerCrop().crossFade().into(pictureView);
        }

        // Get infography view
        ImageView infographyView = (ImageView) fragment.findViewById(R.id.item_infography);
        // Get pictures number view
        TextView numberView = (TextView) fragment.findViewById(R.id.article_nb_pictures);
        // Frame on picture to display infography image + pictures number
        View frameView = fragment.findViewById(R.id.article_picture_blend);
        // Hidden by default and shown only for non-video articles; for a video the count is hidden
        // too.
        frameView.setVisibility(View.GONE);

        if (!mArticle.isVideo()) {
            if (mArticle.hasInfography()) {
                infographyView.setVisibility(View.VISIBLE);
            }

            // The count is the size of the first non-empty list among pictures, diaporama embeds
            // and infography embeds, otherwise "1". With 0 pictures and 3 diaporamas it shows "3".
            if (mArticle.mPicturesList.size() > 0) {
                numberView.setText(String.valueOf(mArticle.mPicturesList.size()));
            }
            else if (mArticle.mDiaporamaEmbedList.size() > 0) {
                numberView.setText(String.valueOf(mArticle.mDiaporamaEmbedList.size()));
            }
            else if (mArticle.mInfographyEmbedList.size() > 0) {
                numberView.setText(String.valueOf(mArticle.mInfographyEmbedList.size()));
            }
            else {
                numberView.setText("1");
            }


            numberView.setVisibility(View.VISIBLE);
            frameView.setVisibility(View.VISIBLE);
        }
        else {
            numberView.setVisibility(View.GONE);
        }
    }

    /**
     * Set webview containing the article text
     * @param fragment Root view of the fragment
     */
    public void setWebview(View fragment) {
        mSquareLabel = fragment.findViewById(R.id.item_ad_label);
        mSquareContainer = (FrameLayout) fragment.findViewById(R.id.article_square);

        // Init resume webview
        mResumeWebview = (WebView) fragment.findViewById(R.id.article_resume_webview);
        // JavaScript is enabled on both webviews because onPageFinished calls resizeText through a
        // javascript: URL.
        mResumeWebview.getSettings().setJavaScriptEnabled(true);
        Utils.enableCookies(mResumeWebview);

        // Init article webview
        mArticleWebview = (WebView) fragment.findViewById(R.id.article_webview);
        mArticleWebview.getSettings().setJavaScriptEnabled(true);
        Utils.enableCookies(mArticleWebview);
        // One client serves both webviews and copies the banner and Xiti values now, so setWebview
        // must run after onCreate and onAttach.
        WebViewClient webClient = new WebviewClient(mActivity, mBannerId, mXitiLevel, mXitiPage);
        mResumeWebview.setWebViewClient(webClient);
        mArticleWebview.setWebViewClient(webClient);
        // Only the article webview gets this chrome client, so only its pages can open the file
        // chooser.
        mArticleWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // A still-pending callback is answered with null before being replaced, so it is
                // never left without an answer.
                if(currentValueCallback != null)  currentValueCallback.onReceiveValue(null);
                currentValueCallback = filePathCallback;

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("*/*");
                // Returning true keeps the callback; onActivityResult answers it when the chooser
                // returns.
                startActivityForResult(Intent.createChooser(i, getString(R.string.select_file_chooser_title)), REQUEST_SELECT_FILE);
                return true;
            }
        });
    }

    /**
     * Display the article webviews
     * @param displayFullArticle boolean
     */
    public void displayWebview(boolean displayFullArticle) {
        // Get article view informations
        HtmlFormat htmlFormat = HtmlFormat.getInstance(mActivity);

        RelativeLayout.LayoutParams resumeParams = (RelativeLayout.LayoutParams) mResumeWebview.getLayoutParams();
        RelativeLayout.LayoutParams articleParams = (RelativeLayout.LayoutParams) mArticleWebview.getLayoutParams();
        String resumeHtml;
        String articleHtml;

        if (displayFullArticle) {
            resumeParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // In full mode both webviews wrap their content, and the extra embeds, videos and
            // inserts are gathered into one complement block.
            articleParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            // Build complement
            StringBuffer complement = new StringBuffer();
            // For a video article with three videos, the loop starts at 1 and adds videos 1 and 2.
            // For an article with no pictures and two diaporamas, only diaporama 1 is added.
            int i = mArticle.isVideo() ? 1 : 0; // video not at position 0 already displayed
            for(; i < mArticle.mVideosList.size(); i++) {
                Video video = mArticle.mVideosList.get(i);
                String comp = createComplement(htmlFormat.mHtmlComplement, video.mTitle, video.mEmbed);
                complement.append(comp);
            }
            i = mArticle.mPicturesList.isEmpty() ? 1 : 0; // picture not at position 0 already displayed
            for(; i < mArticle.mDiaporamaEmbedList.size(); i++) {
                DiaporamaEmbed diaporama = mArticle.mDiaporamaEmbedList.get(i);
                String comp = createComplement(htmlFormat.mHtmlComplement, diaporama.mTitle, diaporama.mEmbed);
                complement.append(comp);
            }
            for(Encart encart : mArticle.mEncartsList) {
                String comp = createComplement(htmlFormat.mHtmlComplement, encart.mTitle, encart.mText);
                complement.append(comp);
            }
            // The aside wrapper and its heading are added only when at least one complement was
            // built.
            if (complement.length() > 0) {
                complement = complement.insert(0, "<aside>\n<h1 class=\"alt-heading\">En compl&eacute;ment</h1>");
                complement.append("</aside>");
            }

            // The resume webview gets the chapo and the article webview gets the text plus the
            // complement; the last argument is 0 here and the article's percentFull in truncated
            // mode.
            resumeHtml = htmlFormat.replaceHtml(true, mArticle.mChapo, "", "", 0);
            articleHtml = htmlFormat.replaceHtml(true, "", mArticle.mText, complement.toString(), 0);
        }
        else {
            // In truncated mode the resume webview has a fixed height converted from 225 and the
            // article webview collapses to a height of 0.
            resumeParams.height = UITools.getPixelDensity(mActivity, 225);
            articleParams.height = UITools.getPixelDensity(mActivity, 0);

            int percentFull = mArticle.getPercentFull();
            if (mArticle.hasChapo()) {
                resumeHtml = htmlFormat.replaceHtml(false, mArticle.mChapo, "", "", percentFull);
                articleHtml = htmlFormat.replaceHtml(false, "", "", "", percentFull);
            }
            else {
                // Cut first paragraph
                int index = mArticle.mText.indexOf("</p>") - 1;
                index = index < 0 ? Math.min(mArticle.mText.length(), 150) : index + 1;
                resumeHtml = htmlFormat.replaceHtml(false, mArticle.mText.substring(0, index), "", "", percentFull);
                articleHtml = htmlFormat.replaceHtml(false, "", "", "", percentFull);
            }
        }

        // Display resume webview
        mResumeWebview.setLayoutParams(resumeParams);
        // Both webviews load with the same base URL so relative resources in the HTML resolve
        // against it; the empty last argument is the history URL.
        mResumeWebview.loadDataWithBaseURL(Constant.URL_BASE_WEBVIEW, resumeHtml, "text/html", "UTF-8", "");

        // Display article webview
        mArticleWebview.setLayoutParams(articleParams);
        mArticleWebview.loadDataWithBaseURL(Constant.URL_BASE_WEBVIEW, articleHtml, "text/html", "UTF-8", "");

        // The square ad is requested again on every display, including the re-render after a
        // subscription.
        displaySquare();
    }

    /**
     * Display square
     */
    private void displaySquare() {
        String pubRubrique = mCurrentFeed != null ? mCurrentFeed.mPubRubrique : null;

        // Label visibility follows the ad result: shown on load, hidden on error. The feed's pub
        // rubric is passed, or null when no feed matched.
        DFPManager.getInstance().showSquare(mSquareContainer, 1365775, 103593, new DFPManager.SquareListener() {

            @Override
            public void onAdLoaded() {
                mSquareLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdError() {
                mSquareLabel.setVisibility(View.GONE);
            }
        }, mArticle.mId, pubRubrique, mArticle.mEdition);
    }

    /**
     * Replace values in complements
     * @param htmlFormat complement html template
     * @param title String
     * @param embed String
     * @return String
     */
    private String createComplement(String htmlFormat, String title, String embed) {
        // String.replace substitutes every occurrence of each placeholder, and a null title or
        // embed becomes an empty string.
        String add = new String(htmlFormat);
        add = add.replace("#headline#", title == null ? "" : title);
        add = add.replace("#description#", embed == null ? "" : embed);
        return add;
    }

    /**
     * Set the share button
     */
    public void setSocial(View parent) {
        mSocialView = parent.findViewById(R.id.article_social);
        mSocialView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shared text joins the non-empty sur-title, category and title with " - ". An
                // empty sur-title, category "Sport" and title "X" give "Sport - X". The bare title
                // is passed separately as the first text argument.
                String text = mArticle.getTitle();
                List<String> list = new ArrayList<>();
                list.add(mArticle.getSurTitle());
                list.add(mArticle.getTitleCategory());
                list.add(mArticle.getTitle());
                for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
                    String s = iterator.next();
                    if (TextUtils.isEmpty(s))
                        iterator.remove();
                }

                String textToShare = TextUtils.join(" - ", list);

                Utils.share(mActivity, text, textToShare, mArticle.mUrl);
            }
        });
    }
    /**
     * Display outbrain in article
     */
    public void displayOutbrain() {
        // The widget id passed depends on whether the device is a tablet; the article URL selects
        // the recommendations.
        mOutbrainView.getOutbrainArticlesInternet(Constant.IS_TABLET ? "SDK_4" : "SDK_3", mArticle.mUrl);
    }

    /**
     * Display newest articles in article
     * @param displayFullArticle boolean
     */
    public void displayNearestArticles(boolean displayFullArticle) {
        // The widget is hidden for truncated articles and in dialog mode. Otherwise it depends on
        // the static list held by BaseHomeActivity, and the subclass fills it.
        if (!displayFullArticle || mDisplayDialog) {
            mNearestView.setVisibility(View.GONE);
            return;
        }

        if (BaseHomeActivity.mNearestArticlesList.isEmpty()) {
            mNearestView.setVisibility(View.GONE);
        }
        else {
            mNearestView.setVisibility(View.VISIBLE);
            displayNearestArticles();
        }
    }

    /**
     * Display layout
     */
    public abstract void displayNearestArticles();

    /**
     * Display overlay to subscribe
     */
    public abstract void displayOverlay();

    /**
     * Display banner ad
     */
    private void displayBanner() {
        // Banner and overlay use the same targeting values; the overlay gets getActivity() rather
        // than mActivity.
        String pubRubrique = mCurrentFeed != null ? mCurrentFeed.mPubRubrique : null;
        DFPManager.getInstance().showBanner(mBanner, 1365775, 97899, mArticle.mId, pubRubrique, mArticle.mEdition);

        DFPManager.getInstance().showDFPOverlay(getActivity(), 1365775, 97826, mArticle.mId, pubRubrique, mArticle.mEdition);
    }

    /**
     * Subclass of WebViewClient
     */
    public class WebviewClient extends WebViewClient {

        /**
         * An inner class, so shouldOverrideUrlLoading can use the outer mArticle. These fields
         * shadow the outer ones with the values copied at construction.
         */
        private BaseActivity mContext;
        private String mBannerId;
        private String mXitiLevel;
        private String mXitiPage;

        public WebviewClient(BaseActivity context, String bannerId, String xitiLevel, String xitiPage) {
            super();
            mContext = context;
            mBannerId = bannerId;
            mXitiLevel = xitiLevel;
            mXitiPage = xitiPage;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Resize text
            SharedPreferences mSharedSettings = mContext.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
            int textSize = mSharedSettings.getInt("font_size", 100);
            view.loadUrl("javascript:resizeText("+textSize+")");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // Returning true for a null URL stops the webview from loading anything.
            if (url == null) {
                return true;
            }

            if (url.indexOf("/subscribe") != -1) {
                // Display subscription alert
                DialogAlertSubscription.newInstance(mContext, false, mArticle);
                return true;
            }
            // http(s)://... : open link
            else if (url.startsWith("http")) {
                // startsWith("http") also matches https; returning false for other schemes lets
                // the WebView load them itself.
                Utils.openLink(mContext, url, mBannerId, mXitiLevel, mXitiPage);
                return true;
            }
            // Other schemes: default handling
            else {
                return false;
            }
        }
    }

    public void getComments() {
        // Articles that disallow comments hide the header and skip the request.
        if (!mArticle.displayComments()) {
            mCommentsHeaderView.setVisibility(View.GONE);
            return;
        }

        mCommentsHeaderView.setVisibility(View.VISIBLE);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {
                List<Comment> list = new ArrayList<Comment>();
                // A missing or non-array "commentaires" value yields an empty list, so the count
                // shows 0.
                Object jsonComments = json.opt("commentaires");
                if (jsonComments != null && jsonComments instanceof JSONArray) {
                    JSONArray array = (JSONArray) jsonComments;
                    Comment comment;
                    for(int i=0; i < array.length(); i++) {
                        comment = new Comment();
                        comment.readFromJson(array.optJSONObject(i));
                        list.add(comment);
                    }
                }
                displayComments(list);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only Parser reports it; the count and rows already shown stay as they
                // are.
                Parser.displayError(error);
            }
        };

        // The request URL is built from the article id alone, and the response's comment array is
        // parsed in the listener above.
        String urlComment = Utils.getUrlNbComments(mArticle.mId);
        Parser.getJsonObjectFromServer(urlComment, true, listener, errorListener);
    }

    /**
     * COMMENTS
     */

    public void setComments(View parent) {
        // These views must be bound before getComments or displayComments runs, since both use
        // them unchecked.
        mCommentsHeaderView = parent.findViewById(R.id.article_layout_comments_header);
        mLinearComments = (LinearLayout) parent.findViewById(R.id.article_layout_comments);
        mNbCommentsView = (TextView) parent.findViewById(R.id.article_comments_nb);
        View reactArticle = parent.findViewById(R.id.article_comments_react);
        reactArticle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Post comment for article
                DialogPostComment.newInstance(mActivity, mArticle);
            }
        });
    }

    public void displayComments(List<Comment> list) {
        // The count is set first. An empty list then returns, leaving any rows already in
        // mLinearComments untouched.
        mNbCommentsView.setText(String.valueOf(list.size()));

        if (list.isEmpty()) {
            return;
        }

        mLinearComments.removeAllViews();
        for (Comment comment : list) {
            // The response is asynchronous, so a detach mid-loop stops adding rows and leaves
            // those already added.
            if (mActivity == null) {
                return;
            }

            // Rows are inflated without a parent; the layout params given to addView make each row
            // full width with a bottom margin converted from 16.
            ViewGroup layout = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.comment_line, null);

            TextView pseudoView = (TextView) layout.findViewById(R.id.comment_item_pseudo);
            pseudoView.setText(comment.mPseudo);

            TextView dateView = (TextView) layout.findViewById(R.id.comment_item_date);
            dateView.setText(" - " + comment.getFormattedDate());

            TextView commentView = (TextView) layout.findViewById(R.id.comment_item_text);
            Utils.setTextViewHTML(mActivity, commentView, comment.mText, mBannerId, mXitiLevel, mXitiPage);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = UITools.getPixelDensity(mActivity, 16);
            mLinearComments.addView(layout, params);
        }
    }

    public String getFeedUrl() {
        // Returns an empty string until displayArticle has matched a feed for the last tab.
        if(mCurrentFeed != null) {
            return mCurrentFeed.mUrl;
        }
        else {
            return "";
        }
    }
}
