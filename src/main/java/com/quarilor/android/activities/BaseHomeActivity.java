/*
 * Runs the home screen: a ViewPager of feed tabs mirroring FeedManager's feed list, a left menu
 * drawer, a right account drawer, and one-time help overlays. onCreate registers this activity as
 * an Observer of FeedManager and CityManager and prepares the feed list from saved feeds and the
 * static mConfig. setScreen then builds the pager, tabs and drawers, in that order, and most later
 * handlers dereference the views and fragments it sets up. Feed changes arrive through update,
 * menu picks through onLeftDrawerItemSelected, and push extras through checkPush; each ends by
 * moving the pager or appending a feed with displayMoreFeed. Subclasses supply onRefreshPage,
 * which runs whenever the visible page changes.
 */
package com.quarilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;
import com.gc.materialdesign.widgets.SnackBar;
import com.quarilor.android.R;
import com.quarilor.android.application.ActivityLifecycle;
import com.quarilor.android.application.Constant;
import com.quarilor.android.dialogs.DialogAlerts;
import com.quarilor.android.dialogs.DialogCreateAccount;
import com.quarilor.android.dialogs.DialogRubrics;
import com.quarilor.android.dialogs.DialogSearchCity;
import com.quarilor.android.dialogs.DialogSubscription;
import com.quarilor.android.dialogs.DialogWeb;
import com.quarilor.android.fragments.BaseFragment;
import com.quarilor.android.fragments.BasePagerFragment;
import com.quarilor.android.fragments.LeftDrawerFragment;
import com.quarilor.android.fragments.ListFragment;
import com.quarilor.android.fragments.RightDrawerFragment;
import com.quarilor.android.fragments.WebsiteFragment;
import com.quarilor.android.managers.ListManager;
import com.quarilor.android.managers.TonightEditionManager;
import com.quarilor.android.managers.billing.BillingManager;
import com.quarilor.android.managers.billing.BillingPurchaseUpdateListener;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.Config;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.Magazine;
import com.quarilor.android.objects.Section;
import com.quarilor.android.tools.BookmarkManager;
import com.quarilor.android.tools.CityManager;
import com.quarilor.android.tools.FeedManager;
import com.quarilor.android.tools.LocationManager;
import com.quarilor.android.tools.PushManager;
import com.quarilor.android.tools.SubscriptionManager;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.UnreadManager;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.presentation.common.custom.RippleView;

import io.karim.MaterialTabs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Abstract base for the home activity. Subclasses must assign the action-bar views
 * (mActionbarMenuView, mActionbarCrossView, mActionbarUserView) and rippleSubscribe before
 * setScreen runs, because setDrawers dereferences them without checks. As an Observer it receives
 * FeedManager and CityManager notifications in update. As a LeftDrawerCallbacks it receives menu
 * selections in onLeftDrawerItemSelected.
 */
public abstract class BaseHomeActivity extends BaseActivity implements Observer, LeftDrawerFragment.LeftDrawerCallbacks {

    public static final String LOG_TAG = BaseHomeActivity.class.getSimpleName();

    /**
     * Intent-extra and SharedPreferences keys. ARG_FROM_WIZARD is read from the launch intent,
     * ARG_ACTION_URL from the push bundle, and ARG_FLAG_IN_PICTURES is a preference flag that
     * stops the in-pictures feed from being re-added.
     */
    public static final String ARG_FLAG_IN_PICTURES = "flag_in_pictures";
    public static final String ARG_ACTION_URL = "push_action_url";
    public static final String ARG_FROM_WIZARD = "from_wizard";

    /**
     * Feed tags compared against Feed.mTag, mostly with equalsIgnoreCase; TAG_ALL_CITIES is
     * compared case-sensitively in onLeftDrawerItemSelected.
     */
    public static final String TAG_CREATE_ACCOUNT = "creationcompte";
    public static final String TAG_LOGIN = "login";
    public static final String TAG_PASSWORD_LOST = "motdepasseoublie";
    public static final String TAG_NEWSLETTER = "newsletter";
    public static final String TAG_INPICTURES = "ENIMAGES";
    public static final String TAG_A_LA_UNE = "ALAUNE";
    public static final String TAG_ALERT_US = "ALERTEZ-NOUS";
    public static final String TAG_ALL_CITIES = "COMMUNES";
    /**
     * Used as a prefix, not a full tag: any tag starting with it is a saved-city feed resolved
     * through CityManager and is exempt from the config clean-up in initDefaultFeedList.
     */
    public static final String TAG_SAVED_CITY = "SAVED_COMMUNE_";
    public static final String TAG_NEAREST = "aproximite";
    public static final String TAG_MOST_READ = "lespluslus";
    public static final String TAG_MOST_SHARED = "lespluspartages";
    public static final String TAG_TOP_READERS = "toplecteurs";
    public static final String TAG_RANKING = "CLASSEMENTSPORTIFS";
    public static final String TAG_OTHER_SPORT = "AUTRESPORTS";
    public static final String TAG_DIRECT_MATCH = "direct_match";
    public static final String TAG_LIVESCORES = "livescore";
    public static final String TAG_SPORT_SCORE = "sport_score";
    public static final String TAG_DIRECT = "direct";
    public static final String TAG_DETAIL_ARTICLE = "detail_article";
    public static final String TAG_COMMENTS_GET = "commentaires_liste";
    public static final String TAG_COMMENTS_POST = "commentaires_post";
    public static final String TAG_CHECK_SUBSCRIPTION = "check_abotlgb";

    public static final String SECTION_FIRST = "";
    public static final String SECTION_SPORTS = "Sports";

    /**
     * Static handle to the live home activity, used by billing callbacks to show dialogs.
     * onDestroy clears it only when it still points at the instance being destroyed, so a newer
     * instance keeps its reference.
     */
    public static Activity mActivity;
    /**
     * Static copy of the selected tab index, updated with mCurrentTabPosition in onPageSelected
     * and reset to 0 on each onCreate.
     */
    public static int mLastTabPosition;
    /**
     * Static configuration; initDefaultFeedList, onLeftDrawerItemSelected and checkPush
     * dereference it and its section list without a null check in several places, so it must be
     * loaded before this activity is created.
     */
    public static Config mConfig;
    public static Magazine mMagazine = new Magazine();
    public static ArrayList<City> mCityList = new ArrayList<>();
    public static List<Article> mNearestArticlesList = new ArrayList<>();
    public static Location mLocation;

    public ViewPager mViewPager;
    public SectionsPagerAdapter mTabsAdapter;
    public DrawerLayout mDrawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    public LeftDrawerFragment mLeftDrawerFragment;
    public RightDrawerFragment mRightDrawerFragment;
    public RippleView rippleSubscribe;
    public MaterialMenuView mActionbarMenuView;
    public View mActionbarCrossView;
    public View mActionbarUserView;
    /**
     * True when launched with ARG_FROM_WIZARD; it suppresses both default-feed initialisation and
     * location lookup for that launch.
     */
    private boolean mFromWizard = false;
    /**
     * Index of the selected pager page, kept in sync by onPageSelected; getCurrentListFragment and
     * sendStats use it to find the visible fragment.
     */
    public int mCurrentTabPosition = 0;
    /**
     * Extras of the launching or newest intent. checkPush consumes it and sets it back to null on
     * every path it fully handles, so a push is not replayed on a later onStart.
     */
    public Bundle mPushBundle;
    /**
     * The overlay currently attached to the content view, or null once dismissed. The home and tab
     * overlays share this single field, so showing one replaces the reference to the other.
     */
    public View mOverlayView;
    public View mActionbarOverlayView;
    /**
     * Registered in onStart and removed in onStop. On returning to the foreground it asks the
     * visible list page, if any, to reload its ads.
     */
    protected ActivityLifecycle.Listener mLifecycleListener = new ActivityLifecycle.Listener() {
        @Override
        public void onBecameForeground(Activity activity) {
            ListFragment currentListFragment = getCurrentListFragment();
            if (currentListFragment != null) {
                currentListFragment.refreshAds();
            }

        }

        @Override
        public void onBecameBackground() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the base class's onCreate already finished the activity, nothing below runs, so no
        // managers or observers are set up for a dying instance.
        if (isFinishing()) {
            return;
        }

        mActivity = this;
        mLastTabPosition = 0;
        mFromWizard = getIntent().getBooleanExtra(ARG_FROM_WIZARD, false);

        Utils.lockScreen(this);

        // Billing is initialised first so the subscribe button set up later in setDrawers can
        // query and launch purchases; the free-subscription check is repeated in onResume.
        BillingManager.getInstance().init(this);
        // These two registrations are undone in onDestroy; without that, the singleton managers
        // would keep notifying a destroyed activity.
        FeedManager.getInstance().addObserver(this);
        CityManager.getInstance().addObserver(this);
        SubscriptionManager.getInstance().checkFreeSubscription(this);

        ListManager.initialize(this);

        // Runs before setScreen builds the pager adapter, because the adapter's count and titles
        // come straight from FeedManager's mListFeeds.
        initDefaultFeedList();

        // Used to receive push bundle if created from push
        mPushBundle = getIntent().getExtras();
        Log.i(LOG_TAG, "Push mPushBundle: " + mPushBundle);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with removeListener in onStop, so foreground callbacks only arrive while this
        // activity is started.
        ActivityLifecycle.get().addListener(mLifecycleListener);

        // Localize user only after wizard
        if (!mFromWizard) {
            // The callback only stores the fix in the static mLocation; nothing here reacts to it
            // directly.
            LocationManager.getInstance().localizedMe(this, new LocationManager.LocationListener() {
                public void onNewLocation(Location location) {
                    BaseHomeActivity.mLocation = location;
                }
            });
        }

        // Push handling runs on every start, but checkPush returns at once when mPushBundle has
        // already been consumed and set to null.
        checkPush();

        sendBatchInfos();
    }

    @Override
    public void onStop() {
        super.onStop();

        ActivityLifecycle.get().removeListener(mLifecycleListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        displayOverlay();

        // Repeated on each resume so a subscription state that changed while the app was in the
        // background is re-evaluated.
        SubscriptionManager.getInstance().checkFreeSubscription(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever drawer is open, left before right, and only asks for exit
        // confirmation when both are closed.
        if (mLeftDrawerFragment.isDrawerOpen()) {
            mLeftDrawerFragment.closeDrawer();
        } else if (mRightDrawerFragment.isDrawerOpen()) {
            mRightDrawerFragment.closeDrawer();
        } else {
            // Exit is confirmed through a dialog; on OK the activity finishes and the close
            // transition animation is applied.
            Utils.showDialog(this, R.string.exit, android.R.string.ok, android.R.string.cancel, new MaterialDialog.ButtonCallback() {

                @Override
                public void onPositive(MaterialDialog dialog) {
                    BaseHomeActivity.this.finish();
                    BaseHomeActivity.super.onBackPressed();
                    BaseHomeActivity.this.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
                }

                @Override
                public void onNegative(MaterialDialog dialog) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears unread state, detaches the observers registered in onCreate, and lets the
        // singleton managers release their resources.
        UnreadManager.getInstance().cleanUnread(this);

        FeedManager.getInstance().deleteObserver(this);
        CityManager.getInstance().deleteObserver(this);

        BookmarkManager.getInstance().onDestroy();
        CityManager.getInstance().onDestroy();
        FeedManager.getInstance().onDestroy();

        UnreadManager.getInstance().onDestroy();
        UserManager.getInstance().onDestroy();

        // Re-arms the tab overlay flag that displayOverlayTab clears, so the tab overlay can
        // appear again on the next launch; the home overlay flag is not reset here.
        getSharedPreferences("telegramme_prefs", MODE_PRIVATE).edit().putBoolean("overlay_tab", true).apply();

        // Only clear the static reference if it still points at this instance; a new home activity
        // may already have replaced it.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Used to refresh push bundle if created from push
        mPushBundle = intent.getExtras();
        Log.i(LOG_TAG, "BaseHomeActivity onNewIntent************** mPushBundle: " + mPushBundle);
        // open push if necessary (only if BaseHomeActivity is already alive)
        checkPush();

        // Push handling above reads the new extras from mPushBundle directly; setIntent also makes
        // getIntent return the new intent afterwards.
        setIntent(intent);
    }

    /**
     * Called after the selected page changes, after displayMoreFeed re-targets the current index,
     * and when a page's fragment is created through refreshFirstPage.
     */
    public abstract void onRefreshPage();

    /**
     * Returns the fragment for the selected tab only if it is a ListFragment. Returns null when
     * the page is a web page, has not been instantiated yet, or its weak reference has been
     * cleared.
     */
    public ListFragment getCurrentListFragment() {
        Fragment f = mTabsAdapter.getItem(mCurrentTabPosition);

        if (f instanceof ListFragment) {
            return (ListFragment) f;
        }

        return null;
    }

    /**
     * Initialize feeds when app starts for first time
     */
    private void initDefaultFeedList() {
        // Do not initialize default feed when starting wizard
        if (mFromWizard) {
            return;
        }

        SharedPreferences telegrammePreferences = getSharedPreferences("telegramme_prefs", MODE_PRIVATE);
        // A counter of 0 means first launch: the flag is set to 1 and the feeds file is not read.
        // From the next launch on, the feeds file is read again so updated initial feeds are
        // picked up.
        int forceFeedsFileRefresh = telegrammePreferences.getInt("force_feeds_file_refresh", 0);

        if (forceFeedsFileRefresh >= 1) {
            FeedManager.getInstance().readFeedsFromFile(this); // force read initial feeds in case of their update
        } else {
            telegrammePreferences.edit().putInt("force_feeds_file_refresh", 1).apply();
        }

        // If no feeds are saved, build the default list from config
        if (FeedManager.getInstance().mListFeeds.isEmpty()) {

            // With no saved feeds, the tab list is built from every config feed marked
            // mTabDefault, in section order. The loop also notes whether the most-read and
            // most-shared tags already appear in the sections.
            boolean hasMoreRead = false;
            boolean hasMoreShared = false;

            for (Section s : mConfig.mSectionsList) {
                for (Feed f : s.mFeedsList) {
                    Log.i(LOG_TAG, "initDefaultFeedList f: " + f.mTag);
                    // Add tab default feeds
                    if (f.mTabDefault) {
                        FeedManager.getInstance().mListFeeds.add(f);
                    }

                    if (f.mTag.equalsIgnoreCase(TAG_MOST_READ)) {
                        hasMoreRead = true;
                    }

                    if (f.mTag.equalsIgnoreCase(TAG_MOST_SHARED)) {
                        hasMoreShared = true;
                    }
                }
            }

            Log.i(LOG_TAG, "initDefaultFeedList 2. mListFeeds: " + FeedManager.getInstance().mListFeeds.size() + " hasMoreRead: " + hasMoreRead + " hasMoreShared: " + hasMoreShared);

            // The standalone most-read and most-shared feeds are appended only if they are tab
            // defaults and were not already present among the section feeds, so neither tag
            // appears twice.
            if (mConfig.mFeedMoreRead != null && mConfig.mFeedMoreRead.mTabDefault && !hasMoreRead) {
                FeedManager.getInstance().mListFeeds.add(mConfig.mFeedMoreRead);
            }

            if (mConfig.mFeedMoreShared != null && mConfig.mFeedMoreShared.mTabDefault && !hasMoreShared) {
                FeedManager.getInstance().mListFeeds.add(mConfig.mFeedMoreShared);
            }
        }

        // Default tab in pictures
        boolean writeFlagInPictures = telegrammePreferences.getBoolean(ARG_FLAG_IN_PICTURES, true);
        // The in-pictures feed is added at most once: after saving it, the flag is set to false,
        // so a user who later removes that tab does not get it back.
        if (mConfig != null && mConfig.mFeedInPictures != null && !FeedManager.getInstance().mListFeeds.contains(mConfig.mFeedInPictures) && writeFlagInPictures) {
            FeedManager.getInstance().saveFeed(this, mConfig.mFeedInPictures);

            // commit writes synchronously, unlike the apply calls elsewhere, so the flag is on
            // disk before execution continues.
            telegrammePreferences.edit().putBoolean(ARG_FLAG_IN_PICTURES, false).commit();

            Log.d(LOG_TAG, "InPictures added.");
        }

        // Remove saved feeds that are no longer in config
        List<Feed> removedFeed = new ArrayList<>();

        // Removal candidates go into a separate list and are removed after the loop; removing from
        // mListFeeds while iterating it would throw ConcurrentModificationException.
        for (Feed saveFeed : FeedManager.getInstance().mListFeeds) {
            Log.i(LOG_TAG, "initDefaultFeedList savedFeed: " + saveFeed.mTag);
            // Saved-city, most-read, most-shared and in-pictures feeds are never checked against
            // the sections, since they can exist outside mConfig.mSectionsList. Any other saved
            // feed whose tag matches no config feed, compared case-sensitively, is dropped.
            if (!saveFeed.mTag.startsWith(TAG_SAVED_CITY) && !saveFeed.mTag.equalsIgnoreCase(TAG_MOST_READ) && !saveFeed.mTag.equalsIgnoreCase(TAG_MOST_SHARED) && !saveFeed.mTag.equalsIgnoreCase(TAG_INPICTURES)) {
                boolean foundInConfig = false;

                // Browse feeds from config
                if (mConfig != null && mConfig.mSectionsList != null) {
                    for (Section section : mConfig.mSectionsList) {
                        for (Feed feedConfig : section.mFeedsList) {
                            // ID corresponds
                            if (feedConfig.mTag.equals(saveFeed.mTag)) {
                                foundInConfig = true;
                                break;
                            }
                        }

                        if (foundInConfig) {
                            break;
                        }
                    }
                }

                // If mConfig or its section list is null, foundInConfig stays false, so every
                // non-exempt saved feed is marked for removal.
                if (!foundInConfig) {
                    removedFeed.add(saveFeed);
                }
            }
        }

        Log.i(LOG_TAG, "initDefaultFeedList removedFeed: " + removedFeed.toString());

        // Delete feeds from removedFeed from mListFeeds
        if (!removedFeed.isEmpty()) {
            FeedManager.getInstance().mListFeeds.removeAll(removedFeed);
        }

        Log.i(LOG_TAG, "initDefaultFeedList mListFeeds: " + FeedManager.getInstance().mListFeeds.size());
    }

    /**
     * The order matters: setTabs binds the tabs to the pager created by setPager, and setDrawers
     * relies on the adapter existing for the drawer callbacks.
     */
    public void setScreen() {
        setPager();
        setTabs();
        setDrawers();
    }

    private void setPager() {
        mViewPager = findViewById(R.id.home_pager);

        // The adapter is created here and only attached after the page-change listener is
        // registered below.
        mTabsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On phones any page scroll re-shows the action bar, which list pages may have
                // hidden while scrolling.
                if (!Constant.IS_TABLET) {
                    getSupportActionBar().show();
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Both the instance and the static tab index are updated before onRefreshPage, so
                // the subclass sees the new position.
                mCurrentTabPosition = i;
                mLastTabPosition = i;
                onRefreshPage();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Attaching the adapter triggers page instantiation, which reads FeedManager's mListFeeds.
        mViewPager.setAdapter(mTabsAdapter);
    }

    private void setTabs() {
        MaterialTabs tabs = findViewById(R.id.home_pager_tab);
        tabs.setTabPaddingLeftRight(0);

        // Tab text datas
        tabs.setTextSize(UITools.getPixelDensity(this, 16));
        // The typeface is loaded from assets on each setTabs call; selected tabs are drawn bold
        // and unselected tabs normal.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Light.ttf");
        tabs.setTypeface(tf, Typeface.NORMAL);
        tabs.setTabTypefaceSelectedStyle(Typeface.BOLD);
        tabs.setTabTypefaceUnselectedStyle(Typeface.NORMAL);

        // Tabs are drawn from the pager's adapter; because SectionsPagerAdapter implements
        // CustomTabProvider, each tab view comes from getCustomTabView.
        tabs.setViewPager(mViewPager);

        // Reselecting a tab that holds a temporary "plus" feed saves that feed permanently. On
        // success the left menu and the tabs are refreshed so the tab loses its plus styling, and
        // a snackbar reports the outcome either way.
        tabs.setOnTabReselectedListener(new MaterialTabs.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                FeedManager feedManager = FeedManager.getInstance();

                // Save current enabled +
                if (feedManager.isFeedPlus(position)) {
                    if (feedManager.saveFeedPlus(BaseHomeActivity.this)) {
                        // Update drawer
                        mLeftDrawerFragment.refreshMenu();
                        mTabsAdapter.notifyDataSetChanged();

                        SnackBar snackbar = new SnackBar(BaseHomeActivity.this, getString(R.string.feed_saved_succesfully));
                        snackbar.show();
                    } else {
                        SnackBar snackbar = new SnackBar(BaseHomeActivity.this, getString(R.string.feed_saved_error));
                        snackbar.show();
                    }
                }
            }
        });
    }

    /**
     * Wires both drawer fragments, the action-bar icons, the subscribe button and the drawer
     * toggle. The left and right drawers are told apart in the toggle callbacks by the type of
     * their root view.
     */
    private void setDrawers() {
        // Drawers management
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Each fragment is set up only if found, but later handlers such as onBackPressed and the
        // icon click listeners call both fragments without null checks.
        mLeftDrawerFragment = (LeftDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.drawer_left);
        if (mLeftDrawerFragment != null) {
            mLeftDrawerFragment.setUp(R.id.drawer_left, mDrawerLayout);
        }
        mRightDrawerFragment = (RightDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.drawer_right);
        if (mRightDrawerFragment != null) {
            mRightDrawerFragment.setUp(R.id.drawer_right, mDrawerLayout);
        }

        // The close cross starts hidden and fully transparent; onDrawerSlide fades it in as the
        // right drawer opens.
        mActionbarCrossView.setAlpha(0);
        mActionbarCrossView.setVisibility(View.GONE);
        mActionbarCrossView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightDrawerFragment.closeDrawer();
            }
        });

        // The subscribe button is hidden for numeric subscribers and for users with an in-app
        // purchase.
        rippleSubscribe.setVisibility(UserManager.getInstance().isSubscriberNumeric() || BillingManager.getInstance().hasInAppPurchased() ? View.GONE : View.VISIBLE);
        Utils.setRipple(rippleSubscribe, new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The purchase listener is installed before the purchase flow is launched so that
                // its result comes back to this handler.
                BillingManager.getInstance().setPurchaseUpdateListener(new BillingPurchaseUpdateListener() {
                    @Override
                    public void onPurchaseUpdated(BillingResult result) {
                        // An OK result records a one-month purchase and offers account creation; a
                        // user cancellation shows an info dialog; any other response code is
                        // ignored.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            BillingManager.getInstance().savePurchaseOneMonth();
                            Utils.showDialog(mActivity, R.string.inapp_one_month_purchased, R.string.create_account, android.R.string.cancel, new MaterialDialog.ButtonCallback() {

                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    DialogCreateAccount.newInstance((BaseActivity) mActivity);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                }
                            });
                        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            Utils.showDialog(mActivity, getString(R.string.inapp_user_cancelled), getString(android.R.string.ok), null, new MaterialDialog.ButtonCallback() {

                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                }
                            });
                        }
                    }
                });
                // The static mActivity is passed as the host for the billing flow, so the flow
                // uses whichever home instance is currently registered there.
                BillingManager.getInstance().launchPurchaseFlow(mActivity);
            }
        });

        mActionbarUserView.setAlpha(1);
        mActionbarUserView.setVisibility(View.VISIBLE);
        mActionbarUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightDrawerFragment.openDrawer();
            }
        });

        mActionbarMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id check means only the menu button itself toggles the left drawer, flipping
                // it between open and closed.
                if (v.getId() == R.id.action_bar_menu) {
                    if (mLeftDrawerFragment.isDrawerOpen()) {
                        mLeftDrawerFragment.closeDrawer();
                    } else {
                        mLeftDrawerFragment.openDrawer();
                    }
                }
            }
        });

        // Keeps the action bar icons in step with both drawers: fades the user, cross and burger
        // icons during slides, retitles the bar when the ScrollView drawer opens, and fires the
        // open and close analytics hooks.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {
            // Offset from the previous onDrawerSlide call. It lets the slide handler tell the
            // start of an opening (from 0) from the start of a closing (from 1).
            private float last = 0;

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                invalidateOptionsMenu();

                // Only a ScrollView drawer swaps the icons back, showing the user icon and hiding
                // the cross.
                if (view instanceof ScrollView) {
                    mActionbarUserView.setVisibility(View.VISIBLE);
                    mActionbarCrossView.setVisibility(View.GONE);
                }
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                invalidateOptionsMenu();

                // Opening the ScrollView drawer swaps the user icon for the cross and, on phones,
                // shows the action bar titled with the account string; onMenuClosing restores the
                // app name.
                if (drawerView instanceof ScrollView) {
                    mActionbarUserView.setVisibility(View.GONE);
                    mActionbarCrossView.setVisibility(View.VISIBLE);

                    if (!Constant.IS_TABLET) {
                        ActionBar actionbar = getSupportActionBar();
                        actionbar.show();
                        TextView title = actionbar.getCustomView().findViewById(R.id.action_bar_title);
                        title.setText(R.string.my_account);
                    }
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // An opening is detected when the previous offset was exactly 0 and the new one is
                // larger. A closing is detected when the previous offset was exactly 1 and the new
                // one is smaller. For example, 0 then 0.1 fires onMenuOpening, and 1 then 0.9
                // fires onMenuClosing. A RelativeLayout root means the left drawer; anything else
                // is treated as the right drawer.
                if ((slideOffset > last) && (last == 0)) {
                    if (drawerView instanceof RelativeLayout) { // Left
                        onMenuOpening(Gravity.LEFT);
                    } else { // Right
                        mActionbarUserView.setVisibility(View.VISIBLE);
                        mActionbarCrossView.setVisibility(View.VISIBLE);
                        onMenuOpening(Gravity.RIGHT);
                    }
                } else if ((slideOffset < last) && (last == 1)) {
                    if (drawerView instanceof RelativeLayout) { // Left
                        onMenuClosing(Gravity.LEFT);
                    } else { // Right
                        mActionbarUserView.setVisibility(View.VISIBLE);
                        mActionbarCrossView.setVisibility(View.VISIBLE);
                        onMenuClosing(Gravity.RIGHT);
                    }
                }
                // Stored after the checks above, so the next slide event compares against this
                // offset.
                last = slideOffset;

                if (drawerView instanceof RelativeLayout) { // Left
                    // For the left drawer the burger-to-X offset runs forward while opening and
                    // mirrored while closing. At slideOffset 0.3 the icon offset is 0.3 when the
                    // drawer is closed and 1.7 (2 - 0.3) when it is open. The user icon fades out
                    // as the drawer slides in.
                    mActionbarMenuView.setTransformationOffset(MaterialMenuDrawable.AnimationState.BURGER_X, mLeftDrawerFragment.isDrawerOpen() ? 2 - slideOffset : slideOffset);
                    mActionbarUserView.setAlpha(1 - slideOffset);
                } else { // Right
                    mActionbarMenuView.setAlpha(1 - slideOffset);
                    mActionbarUserView.setAlpha(1 - slideOffset);
                    mActionbarCrossView.setAlpha(slideOffset);
                }
            }

            /**
             * Called when the drawer motion state changes. The new state will be one of {@link DrawerLayout#STATE_IDLE}, {@link DrawerLayout#STATE_DRAGGING} or {@link DrawerLayout#STATE_SETTLING}.
             */
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Once motion settles, the menu icon snaps to X or burger according to whether the
                // left drawer ended open, correcting any intermediate animation state.
                if (newState == DrawerLayout.STATE_IDLE) {
                    mActionbarMenuView.setState(mLeftDrawerFragment.isDrawerOpen() ? MaterialMenuDrawable.IconState.X : MaterialMenuDrawable.IconState.BURGER);
                }
            }
        };

        // The toggle is the only drawer listener, so all of the slide, open and close handling
        // above depends on this registration.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Called from onDrawerSlide when a drawer starts opening. The left side logs menu page views
     * to XitiManager and Firebase and passes the current tab's title to the drawer. The right side
     * logs the account page, resets the drawer to its login view, and refreshes the user's
     * subscription status.
     */
    public void onMenuOpening(int gravity) {
        if (gravity == Gravity.LEFT) {

            // Xiti
            XitiManager.sendXitiPage("0", "burger::burger");

            // Firebase
            FirebaseAnalyticsParamsBuilder paramsBuilder = new FirebaseAnalyticsParamsBuilder();
            Bundle params = paramsBuilder.setRubric("menu")
                    .setPageTitle("menu")
                    .build();
            FirebaseAnalyticsManager.send("page_view", params);

            // getPageTitle dereferences FeedManager's list at mCurrentTabPosition, so it relies on
            // that index still being valid when the menu opens.
            String title = mTabsAdapter.getPageTitle(mCurrentTabPosition).toString();

            // Get infos for left menu logs
            mLeftDrawerFragment.displayEntryMenu(title);

            if (!Constant.IS_TABLET) {
                ActionBar actionbar = getSupportActionBar();
                actionbar.show();
            }
        } else if (gravity == Gravity.RIGHT) {

            // Xiti
            XitiManager.sendXitiPage("50", "mon-compte::home_mon-compte");

            // Firebase
            FirebaseAnalyticsManager.sendPage("mon compte");

            mRightDrawerFragment.displayLoginView();

            // Update data
            UserManager.getInstance().checkUserSubscription(this);
        }
    }

    /**
     * Only the right drawer has closing work: reset it to the login view, offer the home overlay
     * (a no-op once its flag is cleared), and restore the app title on phones.
     */
    public void onMenuClosing(int gravity) {
        if (gravity == Gravity.RIGHT) {
            mRightDrawerFragment.displayLoginView();

            displayOverlay();

            if (!Constant.IS_TABLET) {
                ActionBar actionbar = getSupportActionBar();
                TextView title = actionbar.getCustomView().findViewById(R.id.action_bar_title);
                title.setText(R.string.app_name);
            }
        }
    }

    /**
     * Appends a feed as a temporary tab and moves the pager to it. Null is ignored, which covers
     * an absent config feed or a city tag CityManager cannot resolve.
     */
    private void displayMoreFeed(Feed feed) {
        if (feed == null) {
            return;
        }

        FeedManager feedManager = FeedManager.getInstance();
        feedManager.addMoreFeed(feed);
        mTabsAdapter.notifyDataSetChanged();
        // The added feed is taken to be the last entry. With five feeds before the call, the new
        // tab is at index 5.
        int newIndex = feedManager.mListFeeds.size() - 1;
        // setCurrentItem to the page already selected does not fire onPageSelected, so
        // onRefreshPage is called directly to load the replaced content.
        if (mViewPager.getCurrentItem() == newIndex) {
            onRefreshPage();
        }
        mViewPager.setCurrentItem(newIndex);
    }

    /**
     * Shows the full-screen home help overlay once, controlled by the overlay_home preference: it
     * sends page views, adds the overlay over the content, and immediately clears the flag.
     */
    private void displayOverlay() {
        SharedPreferences preferences = getSharedPreferences("telegramme_prefs", MODE_PRIVATE);
        boolean showOverlay = preferences.getBoolean("overlay_home", true);
        if (!showOverlay) {
            return;
        }

        try {
            // The XitiManager page view is posted with a 500 ms delay on the decor view, while the
            // Firebase page view below is sent immediately.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Xiti
                    XitiManager.sendXitiPage("50", "mon-compte::overlay_home");
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Firebase
        FirebaseAnalyticsParamsBuilder paramsBuilder = new FirebaseAnalyticsParamsBuilder();
        Bundle params = paramsBuilder.setRubric("home overlay")
                .setPageTitle("home overlay")
                .build();
        FirebaseAnalyticsManager.send("page_view", params);

        // The overlay is inflated without a parent and attached later with addContentView, so it
        // covers the whole content area.
        mOverlayView = View.inflate(this, R.layout.overlay_home, null);
        mOverlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null guard covers taps arriving after the overlay has already been removed
                // and the field cleared.
                if (mOverlayView == null) {
                    return;
                }

                if (mActionbarOverlayView != null) {
                    // Dismissal restores the normal action bar color and hides the action bar
                    // overlay, mirroring what is done when the overlay is shown below.
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app)));

                    mActionbarOverlayView.startAnimation(AnimationUtils.loadAnimation(BaseHomeActivity.this, R.anim.fade_out));
                    mActionbarOverlayView.setVisibility(View.GONE);
                }

                mOverlayView.startAnimation(AnimationUtils.loadAnimation(BaseHomeActivity.this, R.anim.fade_out));
                ((ViewGroup) findViewById(android.R.id.content)).removeView(mOverlayView);

                mOverlayView = null;
            }
        });

        // The action bar only gets its overlay color when a subclass has provided
        // mActionbarOverlayView.
        if (mActionbarOverlayView != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.overlay_actionbar)));

            mActionbarOverlayView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            mActionbarOverlayView.setVisibility(View.VISIBLE);
        }

        mOverlayView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        addContentView(mOverlayView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The flag is cleared as soon as the overlay is shown, not when it is dismissed, so it
        // appears only once even if the user never taps it.
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("overlay_home", false);
        prefsEditor.apply();
    }

    /**
     * Shows the tab help overlay once, controlled by the overlay_tab preference, and points its
     * red plus marker at the given tab. It is called from getCustomTabView for each plus tab.
     * onDestroy sets the flag back to true, so the overlay can return on a later launch.
     */
    public void displayOverlayTab(final View tabView) {
        SharedPreferences preferences = getSharedPreferences("telegramme_prefs", MODE_PRIVATE);
        boolean showOverlay = preferences.getBoolean("overlay_tab", true);
        if (!showOverlay) {
            return;
        }

        // Xiti
        XitiManager.sendXitiPage("50", "mon-compte::overlay_tab-bar");

        // The marker position needs the tab's measured layout, which only exists after a layout
        // pass, so the work waits for the first global layout.
        tabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //noinspection deprecation
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first call, so it runs once per tab; the
                    // old method name is used below API 16, where the new one does not exist.
                    tabView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // A further 100 ms delay lets the tab settle on screen before its location is
                // read. By then mOverlayView refers to the tab overlay inflated below in this same
                // call.
                tabView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        int[] coordinates = new int[2];
                        tabView.getLocationOnScreen(coordinates);

                        View plusRedView = BaseHomeActivity.this.mOverlayView.findViewById(R.id.overlay_plus_red);
                        plusRedView.setVisibility(View.VISIBLE);

                        RelativeLayout.LayoutParams plusRedParams = (RelativeLayout.LayoutParams) plusRedView.getLayoutParams();

                        // On tablets the marker sits 8 dp above the tab's top and is right-aligned
                        // with the tab's right edge. For example, with a screen width of 1200, a
                        // tab x of 900 and a width of 200, the right margin is 100. On phones it
                        // sits 8 dp below the top and only the top margin changes.
                        if (Constant.IS_TABLET) {
                            plusRedParams.topMargin = tabView.getTop() - UITools.getPixelDensity(BaseHomeActivity.this, 8);
                            plusRedParams.rightMargin = Constant.SCREEN_WIDTH - coordinates[0] - tabView.getWidth();
                        } else {
                            plusRedParams.topMargin = tabView.getTop() + UITools.getPixelDensity(BaseHomeActivity.this, 8);
                        }

                        plusRedView.setLayoutParams(plusRedParams);
                    }
                }, 100);
            }
        });

        // Inflated synchronously, before the delayed layout callback above can run, so that
        // callback finds the marker inside this overlay.
        mOverlayView = View.inflate(this, R.layout.overlay_tab, null);
        mOverlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOverlayView == null) {
                    return;
                }

                mOverlayView.startAnimation(AnimationUtils.loadAnimation(BaseHomeActivity.this, R.anim.fade_out));
                ((ViewGroup) findViewById(android.R.id.content)).removeView(mOverlayView);

                mOverlayView = null;
            }
        });
        // The marker starts invisible so it is not drawn in a default spot before the layout
        // callback positions it.
        mOverlayView.findViewById(R.id.overlay_plus_red).setVisibility(View.INVISIBLE);

        ImageSpan addDrawable = new ImageSpan(this, R.drawable.btn_add);

        String overlayText = getString(R.string.overlay_tab);
        // Replace [img] by the + button image
        int startImg = overlayText.indexOf("[img]");
        // The five-character "[img]" placeholder in the string is covered by the plus-button
        // image. In "Tap [img] to add", indexOf gives 4 and the span covers 4 to 9. If the
        // placeholder is missing, the text view keeps its layout text.
        if (startImg != -1) {
            TextView overlayTextView = (TextView) mOverlayView.findViewById(R.id.overlay_plus_red_text);
            SpannableStringBuilder builder = new SpannableStringBuilder(overlayText);
            builder.setSpan(addDrawable, startImg, startImg + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            overlayTextView.setText(builder, TextView.BufferType.SPANNABLE);
        }

        mOverlayView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        addContentView(mOverlayView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // As with the home overlay, the flag is cleared when the overlay is shown.
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("overlay_tab", false);
        prefsEditor.apply();
    }

    /**
     * Receives notifications from the two observables registered in onCreate. A FeedManager change
     * refreshes the tabs and left menu. Any other observable, which here can only be CityManager,
     * sends a Feed to open, and a null argument is ignored.
     */
    @Override
    public void update(Observable observable, Object o) {
        Log.i(LOG_TAG, "observable: " + observable + " o: " + o);

        // The change is handled on the UI thread, so a notification from a background thread is
        // safe to apply to the views.
        if (observable instanceof FeedManager) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTabsAdapter.notifyDataSetChanged();

                    mLeftDrawerFragment.refreshMenu();
                }
            });
        } else if (o != null) {
            // The city choice closes the right drawer before navigating.
            mRightDrawerFragment.closeDrawer();

            // The argument is cast to Feed without a check, so CityManager notifications must
            // carry a Feed or null.
            final Feed feed = (Feed) o;

            FeedManager feedManager = FeedManager.getInstance();
            // If tag does not exist go to see if feed exists
            if (!feedManager.isFeedTagExist(feed.mTag)) {
                displayMoreFeed(feed);
            } else {
                // For an existing tag the pager jumps to the first feed whose tag matches
                // case-insensitively; feeds with a null tag are skipped.
                int pos = 0;

                for (Feed f : feedManager.mListFeeds) {
                    if (f.mTag != null && f.mTag.equalsIgnoreCase(feed.mTag)) {
                        mViewPager.setCurrentItem(pos);
                        break;
                    }

                    pos++;
                }
            }
        }
    }

    /**
     * Maps a left-menu tag to an action. Most-read and most-shared feeds not yet in the tabs are
     * appended from config. Alert-us opens an email chooser when a configured address exists. The
     * all-cities tag opens city search. Anything else jumps to an existing tab or, failing that,
     * resolves the tag as a saved city or a config feed.
     */
    @Override
    public void onLeftDrawerItemSelected(String tag) {
        // Selections before setScreen has built the pager are ignored.
        if (mViewPager == null) {
            return;
        }

        FeedManager feedManager = FeedManager.getInstance();
        // pos counts through mListFeeds in step with the pager's page order, since the adapter's
        // pages are that same list.
        int pos = 0;

        // These special tags only take their special branch while no tab with that tag exists;
        // once one does, they fall through to the tab lookup below.
        if (tag.equalsIgnoreCase(TAG_MOST_READ) && !feedManager.isFeedTagExist(TAG_MOST_READ)) {
            // More read feed
            displayMoreFeed(mConfig.mFeedMoreRead);
        } else if (tag.equalsIgnoreCase(TAG_MOST_SHARED) && !feedManager.isFeedTagExist(TAG_MOST_SHARED)) {
            // More shared feed
            displayMoreFeed(mConfig.mFeedMoreShared);
        } else if (tag.equalsIgnoreCase(TAG_ALERT_US) && !feedManager.isFeedTagExist(TAG_ALERT_US) && !TextUtils.isEmpty(mConfig.mEmailAlertUs)) {
            // Alert us
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mConfig.mEmailAlertUs});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.alert_us_object_email));
            // The chooser is started with FLAG_ACTIVITY_NEW_TASK and addresses the message to
            // mConfig.mEmailAlertUs with the subject from resources.
            Intent retIntent = Intent.createChooser(emailIntent, "Envoyer un email");
            retIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(retIntent);
        } else if (tag.equals(TAG_ALL_CITIES)) {
            // TAG_ALL_CITIES is matched case-sensitively here, unlike the other tags.
            DialogSearchCity.newInstance(this, false);
        } else {
            // Default feed
            for (Feed f : feedManager.mListFeeds) {
                if (f.mTag != null && f.mTag.equalsIgnoreCase(tag)) {
                    mViewPager.setCurrentItem(pos);
                    return;
                }

                pos++;
            }

            // Save city
            if (tag.startsWith(TAG_SAVED_CITY)) {
                // Saved city feed
                Feed feedSavedCity = CityManager.getInstance().getFeedFromTag(tag);
                // A saved-city tag with no open tab is resolved through CityManager; a null result
                // is ignored by displayMoreFeed.
                displayMoreFeed(feedSavedCity);
            } else {
                // More tabs feed
                for (Section s : mConfig.mSectionsList) {
                    for (Feed f : s.mFeedsList) {
                        if (f.mTag.equalsIgnoreCase(tag)) {
                            // Tab feed
                            if (f.isFeedTab()) {
                                // A matching tab feed is appended and the inner loop ends, but the
                                // outer loop continues over the remaining sections, so a matching
                                // tag in a later section is appended as well.
                                displayMoreFeed(f);
                                break;
                            } else {
                                // Other feed
                                RankingActivity.displayRankingActivity(this, f);
                                // A matching non-tab feed opens RankingActivity and ends the
                                // method, so no tab is added for it.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a XitiManager page view for the visible page. Nothing is sent unless that page is a
     * BasePagerFragment with a feed that has an mXitiPage value. The direct feed uses its page
     * plus its formatted title; every other feed uses getXitiPage.
     */
    @Override
    public void sendStats() {
        Fragment f = mTabsAdapter.getItem(mCurrentTabPosition);
        if (f instanceof BasePagerFragment) {
            BasePagerFragment fragment = (BasePagerFragment) f;
            if (fragment.mFeed == null) {
                return;
            }

            // mXitiPage is null-checked here, which getXitiPage relies on because it calls indexOf
            // on the same value without a check.
            String xtLevel = fragment.mFeed.mXitiPage;
            if (xtLevel == null) {
                return;
            }

            if (fragment.mFeed.mTag.equalsIgnoreCase(TAG_DIRECT)) {
                XitiManager.sendXitiPage(String.valueOf(fragment.mFeed.mXitiLevel), xtLevel + "::" + XitiManager.getFormattedName(fragment.mFeed.mTitle));
            } else {
                XitiManager.sendXitiPage(String.valueOf(fragment.mFeed.mXitiLevel), getXitiPage(fragment.mFeed));
            }
        }
    }

    /**
     * Builds a tracking page name from feed.mXitiPage by splitting at the first "::" and appending
     * a "home-" page. For example, "sport::foot" gives "sport::foot::home-foot" and "sport" gives
     * "sport::home-sport". A feed tagged TAG_OTHER_SPORT drops its second part, so "sport::x"
     * gives "sport::home-sport". A null feed gives the empty string.
     */
    public static String getXitiPage(Feed feed) {
        if (feed == null) {
            return "";
        }

        String xtLevel = feed.mXitiPage;

        // Only the first "::" splits, so "a::b::c" gives a first part of "a" and a second part of
        // "b::c".
        int firstPos = xtLevel.indexOf("::");
        String firstPartTracking = null;
        String secondPartTracking = null;

        if (firstPos != -1) {
            firstPartTracking = xtLevel.substring(0, firstPos);
            secondPartTracking = xtLevel.substring(firstPos + 2, xtLevel.length());
        } else {
            firstPartTracking = xtLevel;
        }

        // Remove "autres sports" sub-page
        if (feed.mTag.equalsIgnoreCase(TAG_OTHER_SPORT))
            secondPartTracking = null;

        if (secondPartTracking == null) {
            return firstPartTracking + "::" + "home-" + firstPartTracking;
        } else {
            return firstPartTracking + "::" + secondPartTracking + "::" + "home-" + secondPartTracking;
        }
    }

    /**
     * Consumes mPushBundle once. An http(s) action opens in a web dialog. The app-scheme actions
     * open the matching dialog, the account drawer or the evening edition. Any other action
     * selects or appends the feed whose deeplink matches. If the action's first path segment
     * exists, it is treated as an article id and the article is opened. The bundle is cleared on
     * every path except the early return after jumping to an existing tab.
     */
    private void checkPush() {
        Log.d(LOG_TAG, "checkPush mPushBundle: " + (mPushBundle != null));

        if (mPushBundle == null) {
            return;
        }

        String articleId = null;
        FeedManager feedManager = FeedManager.getInstance();

        // Without the action key, articleId stays null and the method just clears the bundle.
        if (mPushBundle.containsKey(ARG_ACTION_URL)) {
            String action = mPushBundle.getString(ARG_ACTION_URL);
            Log.d(LOG_TAG, "checkPush urlScheme: " + action);

            if (action != null) {
                // Any action starting with "http", including https, goes to the web dialog.
                if (action.startsWith("http")) {
                    DialogWeb.newInstance(this, action);

                    // Reset bundle
                    mPushBundle = null;
                    return;
                } else {
                    // Fix missing / in push scheme
                    action = action.replace("quarilor//", "quarilor://");

                    if (action.equals(getString(R.string.appscheme) + "mesrubriques")) {
                        DialogRubrics.newInstance(this);

                        // Reset bundle
                        mPushBundle = null;
                        return;
                    } else if (action.equals(getString(R.string.appscheme) + "communes")) {
                        DialogSearchCity.newInstance(this, false);

                        // Reset bundle
                        mPushBundle = null;
                        return;
                    } else if (action.equals(getString(R.string.appscheme) + "alertes")) {
                        DialogAlerts.newInstance(this);

                        // Reset bundle
                        mPushBundle = null;
                        return;
                    } else if (action.equals(getString(R.string.appscheme) + "moncompte")) {
                        // This branch opens the right drawer directly, so it relies on setDrawers
                        // having already run.
                        mRightDrawerFragment.openDrawer();

                        // Reset bundle
                        mPushBundle = null;
                        return;
                    } else if (action.equals(getString(R.string.appscheme) + "abo")) {
                        DialogSubscription.newInstance(this);

                        // Reset bundle
                        mPushBundle = null;
                        return;
                    } else if (action.equals(getString(R.string.appscheme) + "soir")) {
                        // The 4 is passed through to TonightEditionManager unchanged.
                        TonightEditionManager.get().clickTonightEdition(this, 4);

                        // Reset bundle
                        mPushBundle = null;
                        return;
                    } else {
                        // Not a fixed screen: look for a feed whose mDeeplink equals the action,
                        // ignoring case, first among open tabs, then among config feeds.
                        boolean foundMoreFeed = false;
                        int pos = 0;

                        // Check if already exists
                        for (Feed f : feedManager.mListFeeds) {
                            // Default feed
                            if (f.mTag != null && f.mDeeplink.equalsIgnoreCase(action)) {
                                // The loop guards on mTag but calls mDeeplink directly, so every
                                // open feed with a tag needs a non-null deeplink.
                                foundMoreFeed = true;

                                mViewPager.setCurrentItem(pos);
                                break;
                            }

                            pos++;
                        }

                        // Jumping to an existing tab returns without clearing mPushBundle and
                        // without attempting the article path below.
                        if (foundMoreFeed) { // Only exit after for-each
                            return;
                        }

                        // More tabs feed
                        for (Section s : mConfig.mSectionsList) {
                            for (Feed f : s.mFeedsList) {
                                // As in onLeftDrawerItemSelected, break only leaves the inner
                                // loop, so each section can contribute one matching feed.
                                if (f.mDeeplink.equalsIgnoreCase(action)) {
                                    displayMoreFeed(f);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Reached for any non-http action not handled above, including after appending a
            // config feed. The first URI path segment becomes the article id, or null if the path
            // is empty.
            articleId = getFields(action, 0);
        }

        if (articleId != null) {
            // Load associated feed
            Feed feed = feedManager.mListFeeds.get(0);
            // The article is opened in the context of the first tab's feed, whose XitiManager
            // level and page label the visit; this needs at least one feed in mListFeeds.
            String alaUneTitle = FeedManager.getInstance().getAdIdALaUneDetail();
            // The id segment is parsed with Long.valueOf, so only numeric segments lead to an
            // article.
            ArticleActivity.displayArticleActivity(this, Long.valueOf(articleId).longValue(), alaUneTitle, String.valueOf(feed.mXitiLevel), BaseHomeActivity.getXitiPage(feed));

            // Reset bundle
            mPushBundle = null;
        } else {
            // Reset bundle
            mPushBundle = null;
        }
    }

    /**
     * Pushes the current state to PushManager on each onStart: the push opt-in preference (true
     * when never set), the user when logged in or null otherwise, the saved cities, and the rubric
     * stats.
     */
    private void sendBatchInfos() {
        boolean isPushOptin = getSharedPreferences("telegramme_prefs", MODE_PRIVATE).getBoolean("alert_main", true);
        PushManager.updateUserAttribute(PushManager.Keys.BATCH_IS_PUSH_OPTIN, isPushOptin);

        // Passing null rather than skipping the call lets PushManager handle a logged-out user as
        // well.
        PushManager.sendBatchUserInfos(UserManager.getInstance().isLogged() ? UserManager.getInstance().mUser : null);
        PushManager.sendBatchCityInfos();
        PushManager.sendBatchRubricsStats(BaseHomeActivity.this);
    }

    /**
     * Retrieves uri path fields
     */
    public static String getFields(String query, int index) {
        if (query == null) {
            return null;
        }

        Uri uri = Uri.parse(query);
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null) {
            if (index < pathSegments.size()) {
                return pathSegments.get(index);
            }
        }

        return null;
    }

    /**
     * Pager adapter over FeedManager's mListFeeds: one page per feed, a WebsiteFragment for feeds
     * whose source is "web" and a ListFragment for the rest, with custom tab views marking plus
     * feeds.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider {

        /**
         * Position-to-fragment map held through weak references, so it never keeps a fragment
         * alive by itself; lookups return null once a fragment is collected.
         */
        private SparseArray<WeakReference<BaseFragment>> mPageReferenceMap = new SparseArray<WeakReference<BaseFragment>>();
        private FeedManager fm;
        /**
         * Starts true and is cleared by refreshFirstPage, so that method attaches its listener at
         * most once per adapter instance.
         */
        private boolean mDataChanged = true;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = FeedManager.getInstance();
        }

        /**
         * getItem does not create fragments; it only returns what instantiateItem stored. This is
         * why instantiateItem must fill the map before calling the superclass.
         */
        @Override
        public Fragment getItem(int i) {
            return getFragment(i);
        }

        public Fragment getFragment(int key) {
            WeakReference<BaseFragment> weakReference = mPageReferenceMap.get(key);
            if (weakReference != null) {
                return weakReference.get();
            } else {
                return null;
            }
        }

        /**
         * Dropping the entry keeps getFragment from returning a fragment the superclass has
         * already removed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            mPageReferenceMap.remove(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is built from the feed at this position, so the position must be within
            // mListFeeds; the adapter is notified after every list change elsewhere in this class.
            Feed feed = fm.mListFeeds.get(position);
            Log.d(LOG_TAG, "****** instantiateItem feed: " + feed.mTitle);

            BasePagerFragment f = null;
            // The "web" source is matched case-insensitively; feeds with a null or other source
            // get a ListFragment.
            if (feed.mSource != null && feed.mSource.equalsIgnoreCase("web")) {
                f = WebsiteFragment.newInstance(feed);
            } else {
                f = ListFragment.newInstance(feed);
            }
            // Stored before super.instantiateItem because the superclass obtains a new fragment
            // through getItem, which reads this map. Without this entry it would get null for a
            // fresh page.
            mPageReferenceMap.put(position, new WeakReference<BaseFragment>(f));
            // The superclass may instead return a fragment restored from saved state, so the map
            // entry is replaced with whatever it actually returns.
            Object item = super.instantiateItem(container, position);
            mPageReferenceMap.put(position, new WeakReference<BaseFragment>((BaseFragment) item));
            return item;
        }

        /**
         * The page count tracks mListFeeds live; changing that list without notifyDataSetChanged
         * leaves the pager out of step.
         */
        @Override
        public int getCount() {
            return fm.mListFeeds.size();
        }

        /**
         * The tab title is the feed's mTitle at that position, with no bounds check.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return fm.mListFeeds.get(position).mTitle;
        }

        /**
         * On the first call only, registers a listener on the given fragment that runs
         * onRefreshPage 500 ms after the fragment reports it was created.
         */
        private void refreshFirstPage(BaseFragment f) {
            if (mDataChanged) {
                mDataChanged = false;
                f.setFragmentListener(new BaseFragment.FragmentListener() {
                    @Override
                    public void onFragmentCreated() {
                        mViewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onRefreshPage();
                            }
                        }, 500);
                    }
                });
            }
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages,
         * which is how tab insertions and removals in mListFeeds show up.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Builds a tab view for each position. Plus feeds get a grey background, the plus icon,
         * and a request for the tab overlay; other tabs get a white background and no icon.
         */
        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            LayoutInflater inflater = LayoutInflater.from(BaseHomeActivity.this);

            View tab = inflater.inflate(R.layout.tab, parent, false);

            ImageView icon = (ImageView) tab.findViewById(R.id.tab_plus);
            if (fm.isFeedPlus(position)) {
                // Grey background
                tab.setBackgroundColor(getResources().getColor(R.color.app_grey));
                // Because this runs for every plus tab, each one calls displayOverlayTab, but the
                // preference flag it clears allows only the first call to show the overlay.
                icon.setVisibility(View.VISIBLE);

                // Display overlay
                BaseHomeActivity.this.displayOverlayTab(tab);
            } else {
                tab.setBackgroundColor(Color.WHITE);
                icon.setVisibility(View.GONE);
            }
            // Only displays + icon if available
            icon.setVisibility(fm.isFeedPlus(position) ? View.VISIBLE : View.GONE);

            return tab;
        }
    }

}
