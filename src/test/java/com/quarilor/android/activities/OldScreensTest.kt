/*
 * Drives the older activities under Robolectric against a local content server, from the launcher
 * onward, the way a reader reaches them. Preferences decide whether the launcher routes to the
 * wizard or to the home screen. From the home screen, the tests open the first article, its
 * gallery, the right-drawer dialogs, the left-drawer tabs and a simulated store purchase. Three
 * helpers carry every test: settle pumps the main looper, follow takes the next started intent,
 * checks its target and builds that activity, and find searches the view tree depth-first. The
 * billing singleton is dropped after each test so that purchase state does not leak between tests.
 */
package com.quarilor.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quarilor.android.R
import com.quarilor.android.adapters.DrawerAdapter
import com.quarilor.android.adapters.MenuLine
import com.quarilor.android.dialogs.DialogCreateAccount
import com.quarilor.android.fragments.BaseArticleFragment
import com.quarilor.android.presentation.common.custom.RippleView
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.quarilor.android.managers.billing.BillingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ContentServer

/** The earlier generation's screens, reached as a reader reaches them from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class OldScreensTest {

    /**
     * The server is started once for the whole class, and both base URL properties are set to its
     * address before any test builds an activity.
     */
    companion object {
        private lateinit var server: ContentServer.Server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // With 0 passed as the port, the address to use always comes from baseUrl rather than
            // from a fixed number.
            server = ContentServer.start(0)
            System.setProperty("quarilor.articlesBaseUrl", server.baseUrl())
            System.setProperty("quarilor.apiBaseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // The properties are cleared after the server stops, so a later class does not see an
            // address that no longer answers.
            server.stop()
            System.clearProperty("quarilor.articlesBaseUrl")
            System.clearProperty("quarilor.apiBaseUrl")
        }
    }

    /** The store's answer lives as long as the process: the next test's process starts unpaid. */
    @After
    fun endProcessPurchases() {
        // The field is static, so the receiver passed to set is null; nulling it drops the
        // instance that held the purchase state.
        BillingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The real 100 ms sleep gives work on other threads, such as server replies, time to progress.
     * Idling then advances the main looper's clock by 200 ms and runs the tasks that fall due in
     * that window.
     */
    private fun settle() {
        Thread.sleep(100)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Starts, as the system would, the next activity the app asked for. */
    private fun <T : Activity> follow(type: Class<T>, edit: (Intent) -> Unit = {}): T {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = null
        // Polls up to 100 times, settling between tries, which is at least 10 s of wall time. If
        // no activity was started, intent stays null and the !! below throws instead of giving an
        // assertion message.
        for (i in 0 until 100) {
            intent = Shadows.shadowOf(app).nextStartedActivity
            if (intent != null) break
            settle()
        }
        // Matching the component's class name checks that the app targeted exactly this activity;
        // edit then lets a caller change the intent before the activity is built from it.
        assertEquals(type.name, intent!!.component!!.className)
        edit(intent)
        // setup takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * A pre-order search that returns the first view, the root included, that match accepts,
     * visiting children in index order. The cast is unchecked, so a match that accepts a view of
     * another type fails only at the caller's use.
     */
    private fun <T : View> find(view: View, match: (View) -> Boolean): T? = when {
        match(view) -> @Suppress("UNCHECKED_CAST") (view as T)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find<T>(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * commit writes synchronously, so consent and both first-run flags are in place before the
     * launcher is built. firstRun true sets first_launch and force_wizard; false clears both.
     */
    private fun prefs(firstRun: Boolean) {
        RuntimeEnvironment.getApplication().getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("consent_didomi", true).putBoolean("first_launch", firstRun).putBoolean("force_wizard", firstRun).commit()
    }

    @Test
    fun aFirstRunShowsTheWizard() {
        prefs(firstRun = true)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val wizard = follow(WizardActivity::class.java)
        // The wizard pager is expected to hold three pages.
        assertEquals(3, wizard.findViewById<ViewPager>(R.id.wizard_pager).adapter!!.count)
    }

    /** The home of a returning reader, its first list loaded. */
    private fun home(): HomeActivity {
        prefs(firstRun = false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        return follow(HomeActivity::class.java)
    }

    /** Taps the home list's first article and waits for its page in the article pager. */
    private fun openFirstArticle(home: HomeActivity, edit: (Intent) -> Unit = {}): Pair<ArticleActivity, BaseArticleFragment> {
        var touch: RippleView? = null
        // Waits up to 100 settles for a list row's touch view. isShown excludes views that are
        // hidden themselves or under a hidden ancestor, so the tap lands on a visible row.
        for (i in 0 until 100) {
            settle()
            touch = find(home.window.decorView) { it.id == R.id.item_touch_view && it.isShown }
            if (touch != null) break
        }
        touch!!.performClick()
        val reader = follow(ArticleActivity::class.java, edit)
        var page: BaseArticleFragment? = null
        for (i in 0 until 50) {
            settle()
            // The page is picked from the platform fragment manager by article id 1012. The loop
            // ends once that page has a view. If it never appears, the !! on return fails; if it
            // appears without a view, the callers' view!! fails.
            page = reader.fragmentManager.fragments.filterIsInstance<BaseArticleFragment>().firstOrNull { it.mArticle.mId == 1012L }
            if (page?.view != null) break
        }
        return reader to page!!
    }

    @Test
    fun anArticleOfTheHomeListOpensInTheArticlePager() {
        val (reader, page) = openFirstArticle(home())
        // The -1 default makes a missing id extra fail the comparison rather than pass silently.
        assertEquals(1012L, reader.intent.getLongExtra(ArticleActivity.ARG_ARTICLE_ID, -1))
        val title = page.view!!.findViewById<TextView>(R.id.article_title)
        assertEquals("Storm warning along the north coast", title.text.toString())
    }

    @Test
    fun anArticleWhosePageNameHasNoHomeMarkerStillOpens() {
        // getXitiPage(null) supplies a page name built with no home input; the article must still
        // open with the same title.
        val (_, page) = openFirstArticle(home()) { it.putExtra(ArticleActivity.ARG_XITI_PAGE, BaseHomeActivity.getXitiPage(null)) }
        assertEquals("Storm warning along the north coast", page.view!!.findViewById<TextView>(R.id.article_title).text.toString())
    }

    @Test
    fun theArticlesPictureOpensTheGallery() {
        val (_, page) = openFirstArticle(home())
        page.view!!.findViewById<View>(R.id.article_picture_layout).performClick()
        val gallery = follow(GalleryActivity::class.java)
        settle()
        // The first article's gallery holds a single picture, whose caption ends with the credit
        // in parentheses.
        assertEquals(1, gallery.findViewById<ViewPager>(R.id.gallery_pager).adapter!!.count)
        assertEquals("Gusts of up to 110 km/h are expected overnight between Brest and Saint-Malo. (Anne Le Goff)",
            gallery.findViewById<TextView>(R.id.gallery_title).text.toString())
    }

    @Test
    fun theRightDrawersAboutShowsTheVersion() {
        val home = home()
        home.findViewById<View>(R.id.drawer_about_ripple).performClick()
        var version: TextView? = null
        for (i in 0 until 20) {
            settle()
            // The about entry's fragment is looked up by the tag "about" and is polled for up to
            // 20 settles until its view exists.
            val about = home.supportFragmentManager.findFragmentByTag("about")
            version = about?.view?.findViewById(R.id.about_version)
            if (version != null) break
        }
        // The actual text is passed as the message, so a failure shows what was displayed.
        assertTrue(version!!.text.toString(), version.text.startsWith("Version "))
    }

    @Test
    fun theStoreAnswersUnpaidUntilTheTestDeliversAPurchase() {
        val home = home()
        // Because the instance is cleared after every test, this test starts with the store
        // answering unpaid.
        val billing = BillingManager.getInstance()
        assertFalse(billing.hasInAppPurchased())
        home.supportActionBar!!.customView.findViewById<View>(R.id.subscription).performClick()
        // Five settles give a purchase attempt time to run before unpaid is asserted again.
        for (i in 0 until 5) settle()
        // the store cannot be reached: no purchase flow, nothing bought
        assertFalse(billing.hasInAppPurchased())

        // the store's answer, given by this test
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), emptyList())
        settle()
        assertTrue(billing.hasInAppPurchased())
        // getLatestDialog returns the dialog most recently shown in this test, here the one the
        // delivered purchase opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(find<TextView>(dialog.window!!.decorView) { it is TextView && it.text.toString() == "Your one month subscription is active" } != null)

        // its first button offers to create an account
        find<TextView>(dialog.window!!.decorView) { it is TextView && it.text.toString() == "Create an account" }!!.performClick()
        var form: View? = null
        for (i in 0 until 20) {
            settle()
            // The account form is found by its type among the support fragments, not by tag, and
            // must have a view.
            form = home.supportFragmentManager.fragments.firstOrNull { it is DialogCreateAccount }?.view
            if (form != null) break
        }
        assertTrue(form!!.findViewById<View>(R.id.dialog_createaccount_email).isShown)
    }

    /** Taps a right-drawer entry and waits for the dialog it opens. */
    private fun drawerDialog(home: HomeActivity, entry: Int, tag: String): View {
        // Clicks the entry, then polls up to 20 settles for the tagged fragment's view. The
        // AssertionError names the tag, so a missing dialog reads as a test failure rather than a
        // null error.
        home.findViewById<View>(entry).performClick()
        for (i in 0 until 20) {
            settle()
            val view = home.supportFragmentManager.findFragmentByTag(tag)?.view
            if (view != null) return view
        }
        throw AssertionError("no dialog $tag")
    }

    /**
     * Collects every TextView's text depth-first in child order, hidden views included, unlike the
     * isShown checks elsewhere.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else if (view is TextView) listOf(view.text.toString()) else emptyList()

    @Test
    fun theRightDrawersSectionsListTheMovableTabsAndTheOffered() {
        val dialog = drawerDialog(home(), R.id.drawer_rubrics_ripple, "about")
        // the first tab stays first; a feed that is no default tab is offered
        assertEquals(listOf("Brittany", "Sports"), texts(dialog.findViewById(R.id.rubrics_tabs_include)))
        // Only World is offered outside the tabs.
        assertEquals(listOf("World"), texts(dialog.findViewById(R.id.rubrics_tabs_exclude)))
    }

    @Test
    fun theRightDrawersAlertsListTheConfigurationsAlertFeeds() {
        val dialog = drawerDialog(home(), R.id.drawer_alerts_ripple, "alerts")
        val shown = texts(dialog.findViewById(R.id.alert_linear))
        // containsAll checks membership only, so the order and any extra feeds are not tested.
        assertTrue(shown.toString(), shown.containsAll(listOf("Latest", "Brittany", "Sports")))
    }

    @Test
    fun theRightDrawersCitiesOpenTheCitySearch() {
        val dialog = drawerDialog(home(), R.id.drawer_cities_ripple, "search_city")
        assertEquals("My cities", dialog.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertTrue(dialog.findViewById<View>(R.id.city_search_text).isShown)
    }

    @Test
    fun theRightDrawersSubscribeOpensTheOffer() {
        val dialog = drawerDialog(home(), R.id.drawer_subscribe_ripple, "subscription")
        assertEquals("Subscription", dialog.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("ONE MONTH SUBSCRIPTION", dialog.findViewById<TextView>(R.id.subscription_one_month_text).text.toString())
    }

    @Test
    fun theLeftDrawersFeedOpensItsTab() {
        val home = home()
        // The left drawer's list is found by its adapter type rather than by id.
        val menu = find<ListView>(home.window.decorView) { it is ListView && it.adapter is DrawerAdapter }!!
        val rows = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuLine).mText }
        // the configuration's sections: the untitled one has no title row
        assertEquals(listOf("Latest", "Brittany", "World", "Sports", "Sports"), rows)
        // Sports occurs twice; lastIndexOf picks position 4, the second occurrence. The same
        // number is passed as the row id.
        val sports = rows.lastIndexOf("Sports")
        menu.performItemClick(menu, sports, sports.toLong())
        settle()
        val pager = home.findViewById<ViewPager>(R.id.home_pager)
        // One settle must be enough for the pager to move to the Sports page.
        assertEquals("Sports", pager.adapter!!.getPageTitle(pager.currentItem).toString())
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    fun aTabletStartsOnTheTabletHome() {
        prefs(firstRun = false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val home = follow(TabletHomeActivity::class.java)
        var title: TextView? = null
        for (i in 0 until 100) {
            settle()
            // Requiring non-empty text keeps polling until a shown title has been filled in.
            title = find(home.window.decorView) { it.id == R.id.item_title_text && it.isShown && (it as TextView).text.isNotEmpty() }
            if (title != null) break
        }
        assertEquals("Storm warning along the north coast", title!!.text.toString())
    }
}
