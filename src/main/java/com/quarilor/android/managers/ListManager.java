/*
 * Holds the shared list state for the home screen: item type and span constants, the factory that
 * turns a type into a list item, the choice of layout pattern per feed template, the current
 * matches and feed, and a per-key ad refresh flag. initialize must run before get, since get only
 * logs and still returns null. set resets the match list to empty, so hasMatches stays false until
 * setMatches supplies a non-empty list.
 */
package com.quarilor.android.managers;

import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.fragments.ListFragment;
import com.quarilor.android.list.items.AdBannerItem;
import com.quarilor.android.list.items.AdPaveItem;
import com.quarilor.android.list.items.AgendaItem;
import com.quarilor.android.list.items.ArticleItem;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.list.items.LiveScoresItem;
import com.quarilor.android.list.items.MagItem;
import com.quarilor.android.list.items.RankingClassicItem;
import com.quarilor.android.list.items.RankingVoileItem;
import com.quarilor.android.list.items.SoirBannerItem;
import com.quarilor.android.list.items.SoirBlocItem;
import com.quarilor.android.list.items.ThreadDateItem;
import com.quarilor.android.list.patterns.CommunesPattern;
import com.quarilor.android.list.patterns.DefaultPattern;
import com.quarilor.android.list.patterns.LoisirsPattern;
import com.quarilor.android.list.patterns.Pattern;
import com.quarilor.android.list.patterns.PicturesPattern;
import com.quarilor.android.list.patterns.SportsPattern;
import com.quarilor.android.list.patterns.StandardPattern;
import com.quarilor.android.list.patterns.TopReadersPattern;
import com.quarilor.android.list.patterns.UnePattern;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.Match;
import com.quarilor.android.tools.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListManager {
    /**
     * Total span of one full-width item; patterns give half-width items SPAN_FULL_SIZE / 2, which
     * is 50.
     */
    public static final int SPAN_FULL_SIZE = 100;

    // Layout
    public static final int LAYOUT_WIDTH_XLARGE = 0;
    public static final int LAYOUT_WIDTH_LARGE = 1;
    public static final int LAYOUT_WIDTH_MEDIUM = 2;
    public static final int LAYOUT_WIDTH_SMALL = 3;

    // Undefined
    public static final int TYPE_UNDEFINED = -1;

    // Articles
    public static final int TYPE_ARTICLE_FIRST = 0;
    public static final int TYPE_ARTICLE_FULL = 1;
    public static final int TYPE_ARTICLE_NORMAL = 2;
    public static final int TYPE_ARTICLE_SMALL = 3;
    public static final int TYPE_ARTICLE_TEXT = 4;
    public static final int TYPE_THREAD_ARTICLE = 15;
    public static final int TYPE_THREAD_DATE = 14;
    public static final int TYPE_PICTURES_VIDEO = 16;
    public static final int TYPE_PICTURES_LEFT = 17;
    public static final int TYPE_PICTURES_RIGHT = 18;
    public static final int TYPE_TOP_READERS_ARTICLE = 19;
    // Ads
    public static final int TYPE_AD_BANNER = 5;
    public static final int TYPE_AD_PAVE = 6;
    // Items
    public static final int TYPE_MAG = 7;
    public static final int TYPE_SOIR_BANNER = 8;
    public static final int TYPE_SOIR_BLOC = 9;
    public static final int TYPE_RANKING_CLASSIC = 10;
    public static final int TYPE_RANKING_VOILE = 11;
    public static final int TYPE_AGENDA = 12;
    public static final int TYPE_LIVE_SCORES = 13;
    private static ListManager mInstance;
    /**
     * For each ad key this holds false once shouldRefreshAd has granted a refresh; an absent key
     * means a refresh is due. Only refreshAds clears it.
     */
    private Map<String, Boolean> mRefreshAd = new HashMap<>();
    private List<Match> mMatches;
    private Feed mFeed;
    private BaseHomeActivity mHomeActivity;

    /**
     * Each call replaces the singleton, dropping any matches, feed and refresh flags held by the
     * previous instance.
     */
    public static void initialize(final BaseHomeActivity context) {
        mInstance = new ListManager();
        mInstance.mHomeActivity = context;
    }

    /**
     * Never creates an instance: before initialize it only logs and still returns null.
     */
    public static ListManager get() {
        if (mInstance == null) {
            MyLog.d("ListManager.get() is null. You have to call initialize first.");
        }
        return mInstance;
    }

    /**
     * Article-like types, including thread, picture and top-readers ones, all map to ArticleItem,
     * and each item receives its type. Any type without a case, such as TYPE_UNDEFINED, returns
     * null.
     */
    public static BaseItem getItem(int type) {
        BaseItem baseItem = null;
        switch (type) {
            case TYPE_ARTICLE_FIRST:
            case TYPE_ARTICLE_FULL:
            case TYPE_ARTICLE_NORMAL:
            case TYPE_ARTICLE_SMALL:
            case TYPE_ARTICLE_TEXT:
            case TYPE_THREAD_ARTICLE:
            case TYPE_PICTURES_VIDEO:
            case TYPE_PICTURES_LEFT:
            case TYPE_PICTURES_RIGHT:
            case TYPE_TOP_READERS_ARTICLE:
                baseItem = new ArticleItem(type);
                break;
            case TYPE_AD_BANNER:
                baseItem = new AdBannerItem(type);
                break;
            case TYPE_AD_PAVE:
                baseItem = new AdPaveItem(type);
                break;
            case TYPE_MAG:
                baseItem = new MagItem(type);
                break;
            case TYPE_SOIR_BANNER:
                baseItem = new SoirBannerItem(type);
                break;
            case TYPE_SOIR_BLOC:
                baseItem = new SoirBlocItem(type);
                break;
            case TYPE_RANKING_CLASSIC:
                baseItem = new RankingClassicItem(type);
                break;
            case TYPE_RANKING_VOILE:
                baseItem = new RankingVoileItem(type);
                break;
            case TYPE_AGENDA:
                baseItem = new AgendaItem(type);
                break;
            case TYPE_THREAD_DATE:
                baseItem = new ThreadDateItem(type);
                break;
            case TYPE_LIVE_SCORES:
                baseItem = new LiveScoresItem(type);
                break;
        }
        return baseItem;
    }

    private ListManager() {
    }

    /**
     * Matches are cleared first, then the template string picks the pattern. "info" and any
     * unrecognised template both fall back to DefaultPattern, and only the sports pattern receives
     * the feed title. mTemplate must be non-null, because equals is called on it.
     */
    public Pattern set(Feed feed, boolean landcape) {
        mMatches = new ArrayList<>();
        Pattern pattern;
        if (feed.mTemplate.equals("une")) {
            pattern = new UnePattern();
        } else if (feed.mTemplate.equals("standard")) {
            pattern = new StandardPattern();
        } else if (feed.mTemplate.equals("loisirs")) {
            pattern = new LoisirsPattern();
        } else if (feed.mTemplate.equals("sports")) {
            pattern = new SportsPattern(feed.mTitle);
        } else if (feed.mTemplate.equals("commune")) {
            pattern = new CommunesPattern();
        } else if (feed.mTemplate.equals("images")) {
            pattern = new PicturesPattern();
        } else if (feed.mTemplate.equals("info")) {
            pattern = new DefaultPattern();
        } else if (feed.mTemplate.equals("lespluslus")) {
            pattern = new TopReadersPattern();
        } else {
            pattern = new DefaultPattern();
        }
        // configure receives the orientation flag; the returned pattern is not stored here.
        pattern.configure(landcape);
        return pattern;
    }

    public List<Match> getMatches() {
        return mMatches;
    }

    public void setMatches(List<Match> matches) {
        mMatches = matches;
    }

    public boolean hasMatches() {
        return mMatches != null && !mMatches.isEmpty();
    }

    public void setCurrentFeed(Feed feed) {
        mFeed = feed;
    }

    public Feed getFeed() {
        return mFeed;
    }

    /**
     * Falls back to a new empty list when the home activity has no current list fragment; requires
     * initialize to have set mHomeActivity.
     */
    public List<Article> getCurrentArticles() {
        final ListFragment currentFragment = mHomeActivity.getCurrentListFragment();
        return currentFragment == null ? new ArrayList<>() : currentFragment.getCurrentArticles();
    }

    /**
     * Clearing the map makes every key count as due on its next shouldRefreshAd call.
     */
    public void refreshAds() {
        mRefreshAd.clear();
    }

    /**
     * Returns true once per key until the next refreshAds. For example, shouldRefreshAd("p")
     * returns true and stores false, a second call returns false, and after refreshAds it returns
     * true again.
     */
    public boolean shouldRefreshAd(final String adPave) {
        boolean refresh = !mRefreshAd.containsKey(adPave) || mRefreshAd.get(adPave);
        if (refresh) {
            mRefreshAd.put(adPave, false);
        }
        return refresh;
    }

    /**
     * Only the banner and pave types count as ads.
     */
    public static boolean isAdType(int type) {
        return type == TYPE_AD_BANNER ||
                type == TYPE_AD_PAVE;
    }
}
