/*
 * Shows a drill-down browser of sports rankings. A server response is parsed into levels of menu
 * entries, and one list level is shown at a time. Tapping a leaf entry opens its ranking page in
 * an embedded WebView with ads. mParentRankList holds the path of tapped entries and drives the
 * screen: its size selects which level of mScreenList the list shows, its last entry filters that
 * level to children, and its texts build the analytics page name. Tapping pushes onto the path,
 * while the back key and the home button pop from it through canGoBack; once the path is empty
 * they close the screen.
 */
package com.quarilor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.quarilor.android.R;
import com.quarilor.android.managers.DFPManager;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.Rank;
import com.quarilor.android.objects.ScreenRank;
import com.quarilor.android.tools.Parser;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.presentation.common.custom.RippleView;
import com.smartadserver.android.library.ui.SASBannerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RankingActivity extends BaseActivity {

    public static final String LOG_TAG = RankingActivity.class.getSimpleName();

    /**********************
     * BUNDLE PARAMETERS
     **********************/
    private static final String ARG_FEED = "feed";


    /***************
     * DATA SCREEN
     ***************/
    private List<ScreenRank> mScreenList = new ArrayList<>();
    /**
     * Path of entries tapped so far, from the top level down. A leaf entry with a pool id is also
     * pushed while its page is shown, so the WebView state always has one extra element to pop.
     */
    private List<Rank> mParentRankList = new ArrayList<>();
    /**
     * Read from the launching intent in onCreate and again in showAd. sendStats reads its level
     * and title, so it must be set before any stats call.
     */
    private Feed mFeed;


    /********
     * ADS
     ********/
    public SASBannerView mBanner;


    /**
     * Launches this screen for the given feed, which travels as a parcelable extra under ARG_FEED.
     * Data loads only when the feed carries the tag checked in onCreate.
     */
    public static void displayRankingActivity(Activity activity, Feed feed) {
        // Pass data in order to receive it in onCreate of the activity
        Intent startRankingIntent = new Intent(activity, RankingActivity.class);
        Bundle b = new Bundle();
        b.putParcelable(ARG_FEED, feed);
        startRankingIntent.putExtras(b);

        activity.startActivity(startRankingIntent);
    }

    /***********
     * VIEWS
     ***********/
    private View mProgressView;
    private View mLayoutWeb;
    private View mLayoutList;
    private TextView mTitleView;
    private WebView mRankWeb;
    private ProgressBarDeterminate mProgressWebView;

    private RankingAdapter mRankAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        Utils.lockScreen(this);
        setContentView(R.layout.activity_ranking);

        setActionBar();

        mBanner = (SASBannerView) findViewById(R.id.banner);
        // The list and its spinner start visible, while the web layer and its page progress bar
        // stay hidden until a leaf entry is opened.
        mLayoutList = findViewById(R.id.rank_list_layout);
        mLayoutList.setVisibility(View.VISIBLE);

        mLayoutWeb = findViewById(R.id.rank_web_layout);
        mLayoutWeb.setVisibility(View.GONE);

        mProgressView = findViewById(R.id.rank_progress);
        mProgressView.setVisibility(View.VISIBLE);

        mProgressWebView = (ProgressBarDeterminate)findViewById(R.id.rank_web_progress);
        mProgressWebView.setVisibility(View.GONE);

        mTitleView = (TextView) findViewById(R.id.rank_title);
        mTitleView.setText(R.string.ranking_and_results);
        mTitleView.setVisibility(View.VISIBLE);

        ListView rankList = (ListView) findViewById(R.id.rank_list);
        mRankAdapter = new RankingAdapter(this);
        rankList.setAdapter(mRankAdapter);

        mRankWeb = (WebView) findViewById(R.id.rank_webview);
        // Pages run JavaScript and keep cookies through the shared helper.
        mRankWeb.getSettings().setJavaScriptEnabled(true);
        Utils.enableCookies(mRankWeb);
        mRankWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressWebView.setProgress(newProgress);
                // The bar shows only while loading is under way, since both 0 and 100 hide it: a
                // progress of 45 shows it, and a finished load removes it.
                mProgressWebView.setVisibility(newProgress > 0 && newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });

        // Retrieve data when activity is created
        Intent extras = getIntent();
        if (extras.hasExtra(ARG_FEED)) {
            mFeed = extras.getParcelableExtra(ARG_FEED);


            // Only this tag triggers a request; for any other feed nothing is fetched and the
            // spinner stays on screen.
            if (mFeed.mTag.equalsIgnoreCase("CLASSEMENTSPORTIFS")) {
                Parser.getStringFromServer(mFeed.mUrl,
                        true,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // Parse the response
                                    String html = new String(response.getBytes(), "UTF-8");
                                    org.jsoup.nodes.Document document = Jsoup.parse(html);

                                    // Each niveau element becomes one level, and navigation
                                    // indexes levels by their position in mScreenList rather than
                                    // by numero.
                                    for (Element screenElement : document.select("niveau")) {
                                        ScreenRank screenRank = new ScreenRank();

                                        // Read list number
                                        String number = readElement(screenElement.select("numero"));
                                        // readElement returns null for a missing tag, so an absent
                                        // number leaves mNumero at its default and absent fields
                                        // stay null. A null id_poule is what marks an entry as a
                                        // branch rather than a leaf.
                                        if (number != null) {
                                            screenRank.mNumero = Integer.valueOf(number);
                                        }

                                        // Read every menu entry of this level
                                        for (Element rankElement : screenElement.select("webMenu")) {
                                            Rank rank = new Rank();

                                            rank.mId = readElement(rankElement.select("id_menu"));
                                            rank.mIdParent = readElement(rankElement.select("id_parent"));
                                            rank.mText = readElement(rankElement.select("nom_menu"));
                                            rank.mIdPoule = readElement(rankElement.select("id_poule"));

                                            screenRank.mList.add(rank);
                                        }

                                        mScreenList.add(screenRank);
                                    }

                                    // A response without any level shows the error dialog instead
                                    // of an empty list.
                                    if (mScreenList.isEmpty()) {
                                        // Cannot display data
                                        displayError();
                                        return;
                                    }

                                    // The path is still empty here, so refresh adds the whole
                                    // first level unfiltered.
                                    mRankAdapter.refresh(mScreenList.get(0).mList);
                                    mProgressView.setVisibility(View.GONE);
                                } catch (UnsupportedEncodingException e) {
                                    // Cannot display data
                                    displayError();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Volley failures go through both the shared error handler and
                                // this screen's dialog.
                                Parser.displayError(error);
                                displayError();
                            }
                        });
            }
        } else {
            // Cannot display data
            displayError();
        }
    }

    @Override
    public void onBackPressed() {
        // canGoBack pops one navigation step itself; the system closes the screen only when there
        // is nothing left to pop.
        if (canGoBack()) {
            goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shared by every list row; the row's Rank comes from the tag set in getView.
     */
    public RippleView.OnRippleCompleteListener onListItemRippleCompleted = new RippleView.OnRippleCompleteListener() {
        @Override
        public void onComplete(RippleView v) {
            Rank rank = (Rank) v.getTag(R.id.key_article);
            // The tapped entry is pushed before stats are sent, so the page name already includes
            // it.
            mParentRankList.add(rank);

            // Send Xiti
            sendStats();

            // An entry with a pool id is a leaf, so its ranking page replaces the list and the
            // title.
            if (rank.mIdPoule != null) {
                // Display ranking resource in WebView

                mTitleView.setVisibility(View.GONE);
                mLayoutList.setVisibility(View.GONE);

                mLayoutWeb.setVisibility(View.VISIBLE);

                mRankWeb.loadUrl(Utils.getUrlRanking(rank.mIdPoule));

                // Send ads
                showAd();
            } else {
                // Refresh list
                mRankAdapter.refresh(mScreenList.get(mParentRankList.size()).mList);
            }
        }
    };

    @Override
    public void sendStats() {
        // Chapter 0 is the feed's analytics level, and chapter 1 names the page from the path.
        String chapter0 = String.valueOf(mFeed.mXitiLevel);
        String chapter1;

        // With an empty path the name is classements:: plus the formatted feed title. After
        // tapping A then B it is classements::A_B, with each text formatted and joined by
        // underscores and none trailing.
        if (mParentRankList.isEmpty()) {
            chapter1 = "classements::" + XitiManager.getFormattedName(mFeed.mTitle);
        } else {
            StringBuffer name = new StringBuffer("classements")
                                    .append("::");
            for (int i = 0; i < mParentRankList.size(); i++) {
                name.append(XitiManager.getFormattedName(mParentRankList.get(i).mText));

                if (i < mParentRankList.size() - 1) {
                    name.append("_");
                }
            }
            chapter1 = name.toString();
        }

        XitiManager.sendXitiPage(chapter0, chapter1);

        // Firebase
        FirebaseAnalyticsManager.send("page_view",
                new FirebaseAnalyticsParamsBuilder()
                        .setRubric("classements")
                        .setPageTitle("classements")
                        .build());
    }

    /**
     * Returns the text of the first matching element, or null when the selection is empty, so
     * callers can tell an absent tag from an empty one.
     */
    private String readElement(Elements elements) {
        String value = null;
        Element element = elements.first();
        if (element != null) {
            value = element.text();
        }
        return value;
    }

    /**
     * Hides the spinner and asks the user what to do. OK closes the screen with the custom
     * transition; Cancel leaves it open on whatever is shown.
     */
    private void displayError() {
        mProgressView.setVisibility(View.GONE);

        Utils.showDialog(this, R.string.feed_cannot_be_loaded,
                android.R.string.ok, android.R.string.cancel,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        finish();
                        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // Nothing to do
                    }
                });
    }


    /**
     * Undoes one navigation step and reports whether there was one to undo. Because it changes
     * state as a side effect, callers must call it once and follow a true result with goBack.
     */
    private boolean canGoBack() {
        // From the WebView, the leaf entry is popped and the list returns as it was, since the
        // adapter was not refilled when the page opened.
        if (mLayoutWeb.isShown()) {
            // Back on list
            mParentRankList.remove(mParentRankList.size() - 1);
            mLayoutList.setVisibility(View.VISIBLE);
            mLayoutWeb.setVisibility(View.GONE);
            return true;
        } else if (mParentRankList.size() > 0) {
            // Back on previous list
            int index = mParentRankList.size() - 1;
            mParentRankList.remove(index);
            mRankAdapter.refresh(mScreenList.get(index).mList);
            return true;
        }
        return false;
    }

    /**
     * Restores the title hidden by the WebView and records the page now shown.
     */
    private void goBack() {
        mTitleView.setVisibility(View.VISIBLE);

        // Send Xiti
        sendStats();
    }

    /**
     * Reloads the feed from the intent to read its ad rubric, or uses an empty rubric when no feed
     * was passed. It then requests both the banner and the overlay with that rubric.
     */
    private void showAd() {
        Intent extras = getIntent();
        String pubRubrique = null;
        if (extras.hasExtra(ARG_FEED)) {
            mFeed = extras.getParcelableExtra(ARG_FEED);
            pubRubrique = mFeed.mPubRubrique;
        } else {
            pubRubrique = "";
        }

        DFPManager.getInstance().showBanner(mBanner, 1365776, 97899, 0, pubRubrique, "");

        DFPManager.getInstance().showDFPOverlay(this, 1365776, 97826, 0, pubRubrique, "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ranking, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Close leaves at once, whatever the path holds. Home steps back through canGoBack like
        // the back key and finishes directly when nothing is left.
        if (id == R.id.action_close) {
            finish();
            return true;
        } else if (id == android.R.id.home) {
            // Try to go back, otherwise close the activity
            if (canGoBack()) {
                goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Holds the rows of the level currently shown. It reads mParentRankList from the activity to
     * filter them, so the path must be updated before refresh is called.
     */
    public class RankingAdapter extends ArrayAdapter<Rank> {

        public RankingAdapter(Context context) {
            super(context, 0);
        }

        public void refresh(List<Rank> list) {
            // An empty level is ignored entirely, leaving the previous rows on screen.
            if (list.isEmpty()) {
                return;
            }

            clear();

            // At the top level every entry is shown. Below it, only entries whose parent id equals
            // the id of the last tapped entry are shown; mIdParent is dereferenced, so those
            // entries need a non-null parent id.
            if (mParentRankList.isEmpty()) {
                addAll(list);
            } else {
                for (Rank rank : list) {
                    if (rank.mIdParent.equals(mParentRankList.get(mParentRankList.size() - 1).mId)) {
                        add(rank);
                    }
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are recycled: a new row gets its holder and ripple settings once, and a reused
            // row takes its holder from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(RankingActivity.this).inflate(R.layout.line_ranking, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.text = (TextView) convertView.findViewById(R.id.item_text);
                holder.touch = (RippleView) convertView.findViewById(R.id.item_touch);
                holder.touch.setRippleColor(R.color.app);
                holder.touch.setRippleDuration(300);
                holder.touch.setOnRippleCompleteListener(onListItemRippleCompleted);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Rank rank = getItem(position);

            holder.text.setText(rank.mText);

            // The Rank is stored on the ripple view under key_article on every bind, so a recycled
            // row reports the entry it now displays.
            holder.touch.setTag(R.id.key_article, rank);

            return convertView;
        }

        class ViewHolder {
            RippleView touch;
            TextView text;
        }
    }
}
