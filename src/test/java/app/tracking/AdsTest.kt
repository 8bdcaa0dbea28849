package app.tracking

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import ads.player.AdView
import ads.player.BannerAdView
import app.analytics.Tracker
import app.di.AppComponent
import app.model.OnBoardingEntity
import com.quarilor.android.R
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.main.MainActivity
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.smartadserver.android.library.ui.SASInterstitialActivity
import com.taboola.android.TBLClassicUnit
import data.database.OnBoardingDao
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ContentServer

/** Interstitial, in-feed ad blocks and screen tracking, observed through the stand-ins' records. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
// ProcessLifecycleOwner is one per JVM and keeps its counts from test to test: the test that
// follows the process lifecycle runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AdsTest {

    companion object {
        private lateinit var server: ContentServer.Server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
            System.setProperty("quarilor.articlesBaseUrl", server.baseUrl())
            System.setProperty("quarilor.apiBaseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("quarilor.articlesBaseUrl")
            System.clearProperty("quarilor.apiBaseUrl")
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val sent = Tracker.getInstance(app).sent

    @Before
    fun returningReader() = runBlocking {
        val component = (app as TelegrammeApplication).generatedComponent() as AppComponent
        (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
        // as the system does at process start (the manifest's startup provider): the process
        // lifecycle that MainViewModel's observer follows
        Robolectric.buildContentProvider(InitializationProvider::class.java).create("com.quarilor.android.androidx-startup")
        AdView.requests.clear()
        SASInterstitialActivity.shown.clear()
        TBLClassicUnit.fetched.clear()
        sent.clear()
    }

    /** Runs the main looper until [done] holds (at most about 10 s), or for about 2 s without a condition. */
    private fun settleUntil(done: (() -> Boolean)? = null) {
        for (i in 0 until if (done == null) 10 else 50) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done?.invoke() == true) return
        }
    }

    /** The screens a test opened, closed after it. */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun closeScreens() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        settleUntil()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }

    private fun start(): MainActivity {
        val activity = open(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).get()
        settleUntil { feed(activity)?.childCount ?: 0 > 0 }
        return activity
    }

    private fun answerNotice(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    private fun feed(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.zone_recycler_view)

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun <T : View> findAll(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Taps a menu card, as a reader opens a rubric. */
    private fun openRubric(activity: MainActivity, title: String) {
        var entry: View = find(feed(activity), title)!!
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        entry.performClick()
        settleUntil { find(feed(activity), title) == null }
    }

    /** Starts, as the system would, each interstitial screen the app asked for, and closes it again. */
    private fun showStartedInterstitials(): Int {
        var count = 0
        while (true) {
            val intent = Shadows.shadowOf(app).nextStartedActivity ?: return count
            if (intent.component?.className != SASInterstitialActivity::class.java.name) continue
            Robolectric.buildActivity(SASInterstitialActivity::class.java, intent).setup().pause().stop().destroy()
            settleUntil()
            count++
        }
    }

    private fun interstitialRequests() = AdView.requests.filter { it.startsWith("INTERSTITIAL ") }

    @Test
    fun aStartupInterstitialShowsOnceWhileBrowsingRubricsAndReloadsInTheForegroundAfterTheDelay() {
        val controller = open(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        val activity = controller.get()
        settleUntil { feed(activity)?.childCount ?: 0 > 0 }
        answerNotice(DialogInterface.BUTTON_POSITIVE)
        // loaded at start with the configuration's site, page and format ids
        settleUntil { interstitialRequests().isNotEmpty() }
        assertTrue(interstitialRequests().single(), interstitialRequests().single().startsWith("INTERSTITIAL 1/1001/1/"))

        openRubric(activity, "Sports")
        var shown = showStartedInterstitials()
        assertEquals(1, SASInterstitialActivity.shown.size)
        assertTrue(SASInterstitialActivity.shown[0].startsWith("1/1001/1/"))

        // back home and into another rubric: within the configuration's delay between interstitials
        // (120 s) nothing is loaded or shown again
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil { find(feed(activity), "France") != null }
        openRubric(activity, "France")
        shown += showStartedInterstitials()
        assertEquals(1, shown)
        assertEquals(1, interstitialRequests().size)

        // once the delay has passed, a return to the foreground asks for the next one
        val component = (app as TelegrammeApplication).generatedComponent() as AppComponent
        val manager = component.interstitialAdManager.get() as InterstitialAdManager
        manager.lastShownTime = manager.lastShownTime!! - 121_000L
        controller.pause().stop()
        settleUntil()
        controller.start().resume()
        settleUntil { interstitialRequests().size == 2 }
        assertEquals(2, interstitialRequests().size)
    }

    @Test
    fun adBlocksAskTheirPlacementsAndFallBackWithoutAnAd() {
        val activity = start()
        settleUntil { AdView.requests.any { it.startsWith("BANNER ") } }
        // the banner block of the home layout: site 1, the page id of the hierarchy's ads, format 2
        val banner = AdView.requests.first { it.startsWith("BANNER ") }
        assertTrue(banner, banner.startsWith("BANNER 1/1002/2/"))
        assertTrue(banner, banner.contains("pos=1;"))
        // the stand-in has no ad: the banner view stays empty
        val view = findAll(feed(activity), BannerAdView::class.java).single()
        assertEquals(0, view.childCount)

        // the article layout's Taboola block asks for its feed with the article's address and,
        // with no content coming, its row collapses
        var card: View = find(feed(activity), "Storm warning along the north coast")!!
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        settleUntil()
        var started = Shadows.shadowOf(activity).nextStartedActivity
        while (started.component?.className != ArticlePagerActivity::class.java.name) started = Shadows.shadowOf(activity).nextStartedActivity
        val article = open(ArticlePagerActivity::class.java, started).get()
        settleUntil { TBLClassicUnit.fetched.isNotEmpty() }
        settleUntil()
        assertTrue(TBLClassicUnit.fetched.single(), TBLClassicUnit.fetched.single().endsWith(" Below Article Thumbnails thumbnails-a 0"))
        assertTrue(TBLClassicUnit.fetched.single(), TBLClassicUnit.fetched.single().contains("1012"))
        var row: View = findAll(article.window.decorView, TBLClassicUnit::class.java).single()
        while (row.parent !is RecyclerView) row = row.parent as View
        assertEquals(0, row.layoutParams.height)
    }

    private fun trackedPages() = synchronized(sent) { sent.filter { it.name == "page.display" }.map { it.data["page_name"] } }

    @Test
    fun screensReachTheTrackerInOrderOnlyOnceConsentIsGiven() {
        val activity = start()
        settleUntil()
        // the notice is not answered yet: the startup screen waits
        assertEquals(emptyList<Any?>(), trackedPages())

        answerNotice(DialogInterface.BUTTON_POSITIVE)
        settleUntil { "startup" in trackedPages() }
        assertEquals("startup", trackedPages().first())

        // a rubric, back home, then the account screen
        settleUntil()
        sent.clear()
        openRubric(activity, "Sports")
        settleUntil { trackedPages().isNotEmpty() }
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil { trackedPages().size >= 2 }
        activity.findViewById<View>(R.id.profile_button).performClick()
        settleUntil { trackedPages().size >= 3 }
        assertEquals(listOf("sports", "menu", "mon_compte_home"), trackedPages())
    }
}
