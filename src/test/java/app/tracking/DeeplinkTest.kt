package app.tracking

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.model.OnBoardingEntity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarilor.android.R
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.main.MainActivity
import data.database.OnBoardingDao
import java.time.Duration
import kotlinx.coroutines.runBlocking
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

/** The newsreader:// links, given to MainActivity as the system gives them (DeeplinkHandler). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class DeeplinkTest {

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

    @Before
    fun returningReader() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent
        (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
    }

    /**
     * Runs a fixed 15 rounds with no condition: about 1.5 s of real sleep and 3 s of main-looper
     * time for navigation to finish.
     */
    private fun settle() {
        for (i in 0 until 15) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun start(link: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        settle()
        return activity
    }

    private fun destination(activity: MainActivity): Int =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun systemAboutOpensTheAboutScreen() {
        assertEquals(R.id.accountAboutFragment, destination(start("newsreader://system/about")))
    }

    @Test
    fun aLinksCampaignIsKeptForTheNextScreensEvenBesideAUtmNameTheModelDoesNotKnow() {
        start("newsreader://system/about?utm_source=newsletter&utm_id=42")
        val component = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent
        val tracker = component.analyticsTracker.get() as AnalyticsTracker
        // utm_id sits beside utm_source in the link; the source must still reach the tracker's
        // campaign data.
        assertEquals("newsletter", tracker.pianoUtm?.generatePianoData()?.get("utm_source"))
    }

    @Test
    fun eachUserLinkOpensItsScreen() {
        // Each start builds a new activity within the same test, and earlier ones are left
        // running.
        assertEquals(R.id.accountFragment, destination(start("newsreader://user/account")))
        assertEquals(R.id.accountConnectionFragment, destination(start("newsreader://user/login")))
        assertEquals(R.id.dorsaFenFragment, destination(start("newsreader://user/pushs_optins")))
        assertEquals(R.id.favoriteFragment, destination(start("newsreader://user/personalization")))
        // an unknown segment leaves the home page
        assertEquals(R.id.spotlightFragment, destination(start("newsreader://user/nothing")))
    }

    @Test
    fun tabbarSelectsTheTabCountedFromOne() {
        val activity = start("newsreader://tabbar/3")
        // Tab 3, counted from one, is the account tab, both selected in the bar and shown by the
        // navigation host.
        assertEquals(R.id.accountFragment, activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertEquals(R.id.accountFragment, destination(activity))
        // a number past the last tab is ignored
        assertEquals(R.id.spotlightFragment, destination(start("newsreader://tabbar/4")))
    }

    @Test
    fun aUrlLinkOpensThePageOutsideTheApp() {
        // Everything after url/ is taken as the target address, scheme and slashes included.
        val activity = start("newsreader://url/https://www.newspaper.example/page.html")
        // nextStartedActivity hands back the intent the activity started, here a view intent for
        // the page.
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.newspaper.example/page.html", started.dataString)
    }

    @Test
    fun aPushTappedInARunningAppOpensItsArticleThroughOnNewIntent() {
        // This is a running app: the activity is set up and settled before any link arrives.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // another scheme is dropped
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://user/account")))
        settle()
        // The https link leaves the home destination in place.
        assertEquals(R.id.spotlightFragment, destination(controller.get()))

        // the push's tap intent, as the push SDK gives it to the launcher activity
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("newsreader://element/1008")))
        settle()
        // The element link starts the article reader instead of navigating inside MainActivity.
        val started = Shadows.shadowOf(controller.get()).nextStartedActivity
        assertEquals(ArticlePagerActivity::class.java.name, started.component!!.className)
        // The element id becomes a one-item id list, the same extra that PaywallTest fills by
        // hand.
        assertEquals(1008, started.getIntArrayExtra("arg.article.id.list.key")!!.single())
    }
}
