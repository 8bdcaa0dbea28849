/*
 * Robolectric tests of the home feed and its navigation against an in-process content server, run
 * on a tall screen. Before each test the onboarding is stored as completed, so start opens home,
 * or sends an optional URI as an ACTION_VIEW deep link. feedTitles waits until the feed
 * RecyclerView has rows, then reads its title views top to bottom. The stopped flag links the
 * offline test to the After method, which restarts the server on its old port.
 */
package com.quarilor.android.presentation.ui.spotlight

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.model.OnBoardingEntity
import com.quarilor.android.R
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.main.MainActivity
import data.database.OnBoardingDao
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
// a tall screen, so the feed lays out more than its first cards
@Config(qualifiers = "w360dp-h3000dp")
class HomeFeedTest {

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

    /**
     * Set by the test that stops the server and read by restartServer afterwards; JUnit makes a
     * new instance per test, so each test starts with false.
     */
    private var stopped = false

    @Before
    fun returningReader() = runBlocking {
        // the onboarding is done, so the start shows the home screen
        val component = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent
        (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
    }

    @After
    fun restartServer() {
        // a test that stopped the server gets it back on the same port for the next one
        if (stopped) server = ContentServer.start(server.port())
    }

    private fun start(uri: String? = null): MainActivity {
        // Without a URI this is a plain main launch; with one, it is a view intent carrying that
        // data, the way a deep link arrives.
        val intent = Intent(if (uri == null) Intent.ACTION_MAIN else Intent.ACTION_VIEW)
        uri?.let { intent.data = Uri.parse(it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The titles the feed shows, top to bottom, once the feed has loaded. */
    private fun feedTitles(activity: MainActivity): List<String> {
        // Up to 60 rounds of 100 ms real sleep and 200 ms of looper time. The first round that
        // finds any row gives 500 ms more and returns. If no row ever appears, the empty list
        // makes the assertions fail.
        for (i in 0 until 60) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val feed = activity.findViewById<RecyclerView>(R.id.zone_recycler_view)
            if (feed != null && feed.childCount > 0) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                return titles(feed)
            }
        }
        return emptyList()
    }

    private fun titles(view: View): List<String> = when {
        // Checks only the view's own visibility, not its parents'; invisible or gone views and
        // their subtrees contribute nothing.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView && view.id == R.id.title -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeListsTheServersArticlesInOrder() {
        // the menus come first, then the zones of articles
        val titles = feedTitles(start()).dropWhile { it != "Top stories" }
        assertEquals(
            listOf("Top stories", "Storm warning along the north coast", "Rail strike: what changes on Thursday", "Climate talks end with a compromise"),
            titles.take(4),
        )
    }

    @Test
    fun tappingAnArticleOpensTheArticleReaderOnIt() {
        val activity = start()
        feedTitles(activity)
        val title = find(activity.findViewById(R.id.zone_recycler_view), "Storm warning along the north coast")!!
        // the card is the feed's row that holds the title
        var card: View = title
        // Climbs from the title to the RecyclerView's direct child, the card's row view, which is
        // then clicked.
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(ArticlePagerActivity::class.java.name, started.component!!.className)
        val ids = started.getIntArrayExtra("arg.article.id.list.key")!!
        // The id at the passed index in the passed list must be the tapped card's article.
        assertEquals(1012, ids[started.getIntExtra("arg.article.index.key", -1)])
    }

    @Test
    fun tappingAMenuEntryOpensItsRubricPage() {
        val activity = start()
        feedTitles(activity)
        var entry: View = find(activity.findViewById(R.id.zone_recycler_view), "Sports")!!
        // Climbs from the label to the first ancestor with a click listener, whichever view of the
        // entry carries it.
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        entry.performClick()

        // feedTitles looks the feed up again after navigation, so it reads the rubric screen's
        // list.
        assertEquals(listOf("Brest holds the leaders to a draw", "Sailing: a record crossing for the young skipper"), feedTitles(activity))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals("tb:www0f:sports", host.navController.currentBackStackEntry!!.arguments!!.getString("path"))
    }

    @Test
    fun theToolbarsProfileButtonOpensTheAccountScreen() {
        val activity = start()
        feedTitles(activity)
        activity.findViewById<View>(R.id.profile_button).performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.accountFragment, host.navController.currentDestination!!.id)
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aRubricDeepLinkOpensTheRubricWithItsOwnArticles() {
        // The same path as the menu test, sent as a deep link, must give the same two titles with
        // the back button visible.
        val activity = start("newsreader://hierarchy/tb:www0f:sports")
        val titles = feedTitles(activity)
        assertEquals(listOf("Brest holds the leaders to a draw", "Sailing: a record crossing for the young skipper"), titles)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navigation_back_button).visibility)
    }

    @Test
    fun withTheServerDownTheCachedHomeShows() {
        val online = feedTitles(start())
        // With the server stopped after the first load, the second activity can only show what
        // that load left behind.
        server.stop()
        stopped = true

        val offline = feedTitles(start())
        assertEquals(online.take(4), offline.take(4))
    }
}
