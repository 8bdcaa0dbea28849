/*
 * Shows a list of articles in a swipeable pager, or a single article fetched by id in a fragment.
 * The static displayArticleActivity overloads are the entry points. Articles flagged isSoir open
 * in a DialogWeb instead. Otherwise the list is copied into the static mList and the activity is
 * started with the article id and tracking strings as extras. onCreate finds that id's position in
 * mList and hands it to ArticlePagerAdapter, which builds one fragment per article. mList must
 * therefore be filled before the activity is created.
 */
package com.quarilor.android.activities;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gc.materialdesign.widgets.ProgressDialog;
import com.quarilor.android.R;
import com.quarilor.android.application.ActivityLifecycle;
import com.quarilor.android.application.App;
import com.quarilor.android.application.Constant;
import com.quarilor.android.dialogs.BaseDialog;
import com.quarilor.android.dialogs.DialogWeb;
import com.quarilor.android.fragments.ArticleFragment;
import com.quarilor.android.fragments.BaseArticleFragment;
import com.quarilor.android.fragments.TabletArticleFragment;
import com.quarilor.android.objects.Article;
import com.quarilor.android.tools.Parser;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.customTabs.CustomTabActivityHelper;
import com.quarilor.android.tools.stats.xiti.XitiManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Activité chargée d'afficher un article dans un viewpager
 */
public class ArticleActivity extends BaseActivity {

    /**
     * Nom de la classe pour les logs
     */
    public static final String LOG_TAG = ArticleActivity.class.getSimpleName();
    /**
     * Same key and value as the constant in BaseActivity, which writes and reads this flag.
     */
    public static final String SAVE_STATE_APP = "saved_state_app";

    /**
     * Keys for the intent extras that displayArticleActivity writes and onCreate reads back.
     */
    public static final String ARG_ARTICLE_ID = "article_id";
    public static final String ARG_BANNER_ID  = "banner_id";
    public static final String ARG_XITI_LEVEL = "xiti_level";
    public static final String ARG_XITI_PAGE  = "xiti_page";

    /**
     * Liste des articles dans le viewpager
     */
    public static List<Article> mList = new ArrayList<>();

    /**
     * Position courante dans le viewpager
     */
    public int mCurrentPosition = 0;
    /**
     * Static, so a false value set through the seven-argument overload (DialogBookmarks) also
     * applies to later openings; DialogBookmarks.onStart sets it back to true on return.
     */
    public static Boolean mDoAnimClose = true;

    /**
     * Adapter gérant le viewpager
     */
    public ArticlePagerAdapter mArticleAdapter;

    private BaseDialog mDialog;

    /**
     * Copied from the intent extras in onCreate and passed to every fragment the adapter creates;
     * they stay null when the extra is absent.
     */
    private String mBannerId;
    private String mXitiLevel;
    private String mXitiPage;

    /**
     * Fonction d'affichage de l'article
     *
     * @param activity
     * @param list
     * @param article
     */
    public static void displayArticleActivity(Activity activity, List<Article> list, Article article,
                                              String bannerId, String xitiLevel, String xitiPage, Boolean doAnimClose) {
        // The flag is static, so the value set here stays in force for later openings until
        // something resets it.
        mDoAnimClose = doAnimClose;
        displayArticleActivity(activity, list, article, bannerId, xitiLevel, xitiPage);
    }
    /**
     * Only the article id goes into the intent; onCreate rebuilds the pager position by searching
     * mList for that id.
     */
    public static void displayArticleActivity(Activity activity, List<Article> list, Article article,
                                              String bannerId, String xitiLevel, String xitiPage) {

        // Le home soir se charge dans une dialog comme un site web normal
        if (article.isSoir()) {

            // The URL gets XitiManager attributes before being shown; the cast means the caller
            // must be a BaseActivity.
            String url = XitiManager.addAttrsToUrl(article.mUrl);
            DialogWeb.newInstance((BaseActivity) activity, url, true);
        }
        // On affiche les articles dans le viewpager de l'activité
        else {

            // Mise à jour de la liste d'articles pour le viewpager
            mList.clear();
            // mList is cleared and refilled rather than reassigned, because the adapter reads the
            // same static list when it counts and builds pages.
            mList.addAll(list);

            Intent intent = new Intent(activity, ArticleActivity.class);

            Bundle bundle = new Bundle();
            bundle.putLong(ARG_ARTICLE_ID, article.mId);
            bundle.putString(ARG_BANNER_ID, bannerId);
            bundle.putString(ARG_XITI_LEVEL, xitiLevel);
            bundle.putString(ARG_XITI_PAGE, xitiPage);

            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }


    /**
     * Fonction d'affichage de l'article
     *
     * @param activity
     * @param article
     */
    public static void displayArticleActivity(Activity activity, Article article, String bannerId, String xitiLevel, String xitiPage) {

        // Only the id of the given article is used; the article is fetched again from the server
        // by the overload below.
        displayArticleActivity(activity, article.mId, bannerId, xitiLevel, xitiPage);
    }

    /**
     * Fonction d'affichage de l'article dans un fragment
     *
     * @param context
     * @param articleId
     */
    public static void displayArticleActivity(final Activity context, long articleId, final String bannerId, final String xitiLevel, final String xitiPage) {

        // Shown before the request starts; both the success and the error listener dismiss it.
        final ProgressDialog dialog = new ProgressDialog(context, context.getString(R.string.get_article), R.color.app);
        dialog.show();

        Parser.getJsonObjectFromServer(Utils.getUrlArticle(articleId), true,
                new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.i(LOG_TAG, "get one article success !");

                        // If the app went to the background while the request was running, the
                        // response is dropped and only the progress dialog is closed.
                        if (ActivityLifecycle.get().isBackground()) {
                            dialog.dismiss();
                            return;
                        }

                        // On va parser l'article que l'on a reçu dans le JSON
                        Article article = new Article();
                        article.readFromJson(response);

                        // Le home soir se charge dans une webview comme un site web normal
                        if (article.isSoir()) {

                            String url = XitiManager.addAttrsToUrl(article.mUrl);
                            DialogWeb.newInstance((BaseActivity) context, url, true);
                        }
                        // On charge l'article dans une dialog fragment
                        else {

                            // On va chercher si notre dialog existe déjà
                            FragmentManager fm = context.getFragmentManager();
                            // Inside this else block this local shadows the captured progress
                            // dialog. Any fragment still under the "one_article" tag is dismissed
                            // first, so only one single-article fragment is shown at a time. The
                            // cast assumes that tag is only used for DialogFragment instances.
                            Fragment dialog = fm.findFragmentByTag("one_article");
                            if (dialog != null) {
                                ((DialogFragment)dialog).dismiss();
                            }

                            // The second argument is false here, whereas the pager passes true for
                            // its first current page.
                            BaseArticleFragment fragment = Constant.IS_TABLET
                                    ? TabletArticleFragment.newInstance(article, false, bannerId, xitiLevel, xitiPage)
                                    : ArticleFragment.newInstance(article, false, bannerId, xitiLevel, xitiPage);

                            // The fragment is added without a container and put on the back stack.
                            // commitAllowingStateLoss lets the commit go through even if the
                            // activity state was already saved when the response arrived.
                            fm.beginTransaction()
                                    .add(fragment, "one_article")
                                    .addToBackStack(null)
                                    .commitAllowingStateLoss();
                        }

                        // Here dialog refers to the progress dialog again, because the Fragment
                        // variable only exists inside the else block.
                        dialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Parser shows the error; the progress dialog is still dismissed so it
                        // does not stay on screen.
                        Parser.displayError(error);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Ouverture de la page web
     *
     * @param url
     */
    public static void openWebPage(String url, Context context) {

        Uri uri = Uri.parse(url);

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .build();

        // context must be an Activity. CustomTabActivityHelper decides whether the fallback runs;
        // when it does, the URI is handed to any app that handles ACTION_VIEW.
        CustomTabActivityHelper.openCustomTab((Activity) context, customTabsIntent, uri, new CustomTabActivityHelper.CustomTabFallback() {
            @Override
            public void openUri(Activity activity, Uri uri) {

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView. Tablets skip the overlay action bar.
        if (!Constant.IS_TABLET) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }

        super.onCreate(savedInstanceState);

        // BaseActivity.onCreate finishes the activity and restarts the launcher when it is
        // restored from saved state; returning here avoids building a pager on the static list.
        if (isFinishing()) return;

        // Also called again in onRestart when the activity comes back.
        Utils.lockScreen(this);

        // Si on est sur tablette on utilise un thème spécifique
        if (Constant.IS_TABLET) {
            setTheme(R.style.AppTheme_NoActionBar);
        } else {
            setTheme(R.style.OldGeneration);
            setActionBar();
        }

        setContentView(R.layout.activity_pager);

        if (getIntent().hasExtra(ARG_ARTICLE_ID)) {

            // -1 is only the fallback when the extra cannot be read. The loop keeps the first
            // match; for example, ids [5, 8, 12] and id 8 give position 1. If no article matches,
            // mCurrentPosition stays 0.
            long id = getIntent().getLongExtra(ARG_ARTICLE_ID, -1);

            // On va chercher l'article actuel et on le "scroll" dans la liste pour l'afficher
            int pos = 0;
            for (Article article : mList) {

                if (article.mId == id) {

                    mCurrentPosition = pos;
                    break;
                }
                pos++;
            }
        }

        if (getIntent().hasExtra(ARG_BANNER_ID)) {
            mBannerId = getIntent().getStringExtra(ARG_BANNER_ID);
        }
        if (getIntent().hasExtra(ARG_XITI_LEVEL)) {
            mXitiLevel = getIntent().getStringExtra(ARG_XITI_LEVEL);
        }
        if (getIntent().hasExtra(ARG_XITI_PAGE)) {
            mXitiPage = getIntent().getStringExtra(ARG_XITI_PAGE);
        }

        // setCurrentItem runs before the listener is added, so onRefreshPage is not called for the
        // first page; that page gets its start flag from the adapter instead.
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        mArticleAdapter = new ArticlePagerAdapter();
        pager.setAdapter(mArticleAdapter);
        pager.setCurrentItem(mCurrentPosition);

        // Quand on change de page
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int arg0) {
                // On affiche la page courante
                onRefreshPage(arg0);
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(LOG_TAG, "******* App DetailActivity onRestart");
        // Applies the same Utils.lockScreen call as onCreate when the activity is restarted from
        // the stopped state.
        Utils.lockScreen(this);
    }
    public void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "******* App DetailActivity onResume");

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // mDoAnimClose is static and may have been set by the seven-argument overload; (0, 0)
        // turns off the closing transition.
        if (mDoAnimClose) {
            overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the tablet layout reacts to orientation; on phones only the superclass handling
        // runs.
        if (!Constant.IS_TABLET) return;

        App.getInstance().initScreen(this);

        // getItem only returns pages the adapter still holds weakly, so it can return null. The
        // cast relies on the adapter building TabletArticleFragment when Constant.IS_TABLET is
        // set. The pages on either side are updated too, so a swipe right after rotating already
        // shows the new layout.
        TabletArticleFragment fragment;

        // On met à jour le layout pour la page courante
        fragment = (TabletArticleFragment) mArticleAdapter.getItem(mCurrentPosition);
        if (fragment != null)
            fragment.onLayoutOrientationChange(newConfig.orientation);

        // On met à jour le layout pour les pages avant/après pour anticiper le swipe
        if (mCurrentPosition - 1 >= 0) {
            fragment = (TabletArticleFragment) mArticleAdapter.getItem(mCurrentPosition - 1);
            if (fragment != null)
                fragment.onLayoutOrientationChange(newConfig.orientation);
        }
        if (mCurrentPosition + 1 < mArticleAdapter.getCount()) {
            fragment = (TabletArticleFragment) mArticleAdapter.getItem(mCurrentPosition + 1);
            if (fragment != null)
                fragment.onLayoutOrientationChange(newConfig.orientation);
        }
    }

    /**
     * Left empty; BaseActivity calls sendStats on every onStart.
     */
    @Override
    public void sendStats() { }

    /**
     * Fonction d'affichage d'une page
     *
     * @param position
     */
    private void onRefreshPage(int position) {

        // Mise à jour de la position courante
        mCurrentPosition = position;

        // Because getItem is overridden to look up cached pages, this notifies the existing
        // fragment and never creates a new one.
        BaseArticleFragment fragment = (BaseArticleFragment) mArticleAdapter.getItem(position);
        if (fragment != null)
            fragment.onFragmentDisplayed();
    }

    /**
     * Adapter du viewpager gérant les pages de la liste
     */
    class ArticlePagerAdapter extends FragmentStatePagerAdapter {

        // Liste de fragments ajoutées au viewpager
        private SparseArray<WeakReference<Fragment>> mPageReferenceMap = new SparseArray<>();
        /**
         * True until the first instantiateItem call. Only that first call can mark a page as the
         * start page, and only if it is for mCurrentPosition.
         */
        private boolean mStartPage = true;

        public ArticlePagerAdapter() {
            // Uses the framework FragmentManager, because this adapter from androidx.legacy works
            // with android.app.Fragment pages.
            super(getFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter.instantiateItem calls getItem when it has no fragment for
            // a position. Returning the cached fragment therefore hands it the one that
            // instantiateItem below has just created.
            return getFragment(position);
        }

        public Fragment getFragment(int position) {

            WeakReference<Fragment> weakReference = mPageReferenceMap.get(position);
            if (weakReference != null) {
                return weakReference.get();
            }

            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Dropping the entry stops getItem from returning a page the superclass has already
            // destroyed.
            mPageReferenceMap.remove(position);
        }

        @Override
        public int getCount() {
            // The count comes from the shared static list, so changing mList changes the number of
            // pages.
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new fragment is built and stored in the map before super.instantiateItem runs, so
            // the getItem call inside the superclass finds it. If the superclass already holds a
            // restored fragment for this position, it returns that one instead. The map is then
            // overwritten with whichever fragment was really used.
            Log.d(LOG_TAG, "****** App instantiateItem: " + position + " mStartPage: " + mStartPage);

            BaseArticleFragment fragment = Constant.IS_TABLET
                    ? TabletArticleFragment.newInstance(mList.get(position), mStartPage && (position == mCurrentPosition), mBannerId, mXitiLevel, mXitiPage)
                    : ArticleFragment.newInstance(mList.get(position), mStartPage && (position == mCurrentPosition), mBannerId, mXitiLevel, mXitiPage);

            // Mise à jour de notre liste de fragments
            mPageReferenceMap.put(position, new WeakReference<Fragment>(fragment));

            if (mStartPage) mStartPage = false;

            Object item = super.instantiateItem(container, position);
            mPageReferenceMap.put(position, new WeakReference<Fragment>((Fragment) item));
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page instead of
            // keeping the old ones.
            return POSITION_NONE; // Permet le rafraichissement des fragments
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Tablet and phone inflate different menus; onPrepareOptionsMenu only adjusts the phone
        // menu.
        getMenuInflater().inflate(Constant.IS_TABLET ? R.menu.menu_tablet_article : R.menu.menu_article, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // On n'active pas sur tablette
        if (Constant.IS_TABLET) return true;

        // With the default of true, the first menu item stays hidden until "overlay_article" is
        // stored as false. This relies on that item being first in menu_article.
        SharedPreferences preferences = getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
        boolean isOverlayViewed = preferences.getBoolean("overlay_article", true);

        MenuItem menuItem = menu.getItem(0);
        menuItem.setVisible(!isOverlayViewed);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Pour le bouton back
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Partage
        if (id == R.id.action_share) {

            // The article on the page last reported by onRefreshPage, or the one located in
            // onCreate.
            Article article = mList.get(mCurrentPosition);

            String title = article.getTitle();
            // For example, category "Sport" and title "Match" give "Sport - Match". With a
            // surtitle "Live", the subject becomes "Live - Sport - Match".
            String subject = article.getTitleCategory() + " - " + title;
            if (article.hasSurtitle()) {
                subject = article.getSurTitle() + " - " + article.getTitleCategory() + " - " + article.getTitle();
            }

            Utils.share(this, title, subject, article.mUrl);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
