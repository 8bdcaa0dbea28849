/*
 * Robolectric tests that drive the first-run onboarding through MainActivity, with an in-process
 * content server whose base URL reaches the app through system properties for the whole class.
 * start builds the activity and waits until the nav controller reaches the onboarding. find, tap
 * and page then locate shown text in the pager fragment, act on it and let the looper catch up.
 * The DAO, read from the application's component, shows whether completion was stored, and a
 * second start in the same test checks that the stored flag sends the app home.
 */
package com.quarilor.android.presentation.ui.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import com.quarilor.android.R
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.favorites.FavoriteFragment
import com.quarilor.android.presentation.ui.main.MainActivity
import data.database.OnBoardingDao
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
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
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class OnBoardingTest {

    companion object {
        private lateinit var server: ContentServer.Server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The URL the server reports through baseUrl is what the app is pointed at, so both
            // properties are set here, before any activity is built.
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
     * A getter rather than a stored field, so every read goes to the current test's Robolectric
     * application and its component.
     */
    private val dao: OnBoardingDao
        get() = ((RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent).onBoardingDao.get() as OnBoardingDao

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    /**
     * Alternates 100 ms of real sleep, for work on other threads, with 200 ms of simulated looper
     * time, for up to 30 rounds (about 3 s real, 6 s simulated), stopping early once until holds.
     * A final 500 ms runs what the last round posted. With the default predicate all 30 rounds
     * run.
     */
    private fun settle(until: () -> Boolean = { false }) {
        for (i in 0 until 30) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) break
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle { destination() == R.id.onBoardingFragment }
    }

    private fun destination() = host.navController.currentDestination?.id

    private fun find(view: View, text: String): View? = when {
        // Views that are not shown, or that sit under a hidden parent, are skipped, so only
        // visible text matches; the first match in depth-first order wins.
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * single() throws unless exactly one onboarding fragment is among the host's children, which
     * keeps find, tap and page on the pager screen.
     */
    private fun pager() = host.childFragmentManager.fragments.filterIsInstance<OnBoardingFragment>().single().requireView()

    /** Taps the pager's button that shows the text (the primary button's title sits over its ripple). */
    private fun tap(text: String) {
        val label = find(pager(), text)!!
        (if (label.id == R.id.primary_button_title) (label.parent as View).findViewById<View>(R.id.primary_button) else label).performClick()
        settle()
    }

    private fun page(position: Int) {
        pager().findViewById<ViewPager2>(R.id.onBoardingViewPager).setCurrentItem(position, false)
        settle()
    }

    @Test
    fun theFirstRunShowsTheOnboardingItsEndIsStoredAndARestartGoesHomeWhereTheLogoOpensItAgain() = runBlocking {
        start()
        assertEquals(R.id.onBoardingFragment, destination())
        assertTrue(find(pager(), "Welcome") != null)
        assertFalse(dao.isOnboardingCompleted())

        // "Later" opens the favourites sheet, whose button ends the onboarding
        tap("Later")
        assertEquals(R.id.onBoardingFavoriteFragment, destination())
        host.childFragmentManager.fragments.filterIsInstance<FavoriteFragment>().single()
            .requireView().findViewById<View>(R.id.onBoarding_footer_button).performClick()
        settle { destination() == R.id.spotlightFragment }
        assertEquals(R.id.spotlightFragment, destination())
        assertTrue(dao.isOnboardingCompleted())

        // A second activity shares the same application and database. With completion stored,
        // start's wait for the onboarding runs all its rounds, and the current destination is
        // home.
        start()
        assertEquals(R.id.spotlightFragment, destination())
        // the home logo's long press opens it again
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.logo).performLongClick()
        settle { destination() == R.id.onBoardingFragment }
        assertEquals(R.id.onBoardingFragment, destination())
    }

    @Test
    fun eachStepsButtonReachesItsDestination() {
        start()
        // welcome: the notification permission is asked; its answer updates the buttons
        tap("Turn on notifications")
        // Robolectric records the request instead of showing a dialog, so the test grants the
        // permission and delivers the result itself, with the recorded request code.
        val request = Shadows.shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        Shadows.shadowOf(activity).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle()
        assertTrue(find(pager(), "Notifications on") != null)
        assertTrue(find(pager(), "Continue") != null)

        // customization: the favourites choice
        page(2)
        tap("Choose my favourites")
        assertEquals(R.id.onBoardingFavoriteFragment, destination())
        // Returns from the favourites sheet to the pager, so the next page call finds the
        // onboarding fragment again.
        host.navController.popBackStack()
        settle()

        // account: sign in goes to the connection sheet (its inner screens are not in the build yet, so
        // the sheet is not drawn: the navigation is checked before the looper runs its transaction)
        page(1)
        val label = find(pager(), "Log in")!!
        (label.parent as View).findViewById<View>(R.id.primary_button).performClick()
        assertEquals(R.id.accountConnectionFragment, destination())
    }

    @Test
    fun theAccountStepStaysOnScreenWhenItIsReached() {
        start()
        page(1)
        assertEquals(R.id.onBoardingFragment, destination())
        assertTrue(find(pager(), "Log in") != null)
    }
}
