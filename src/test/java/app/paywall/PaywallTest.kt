/*
 * Drives the subscription flows through the real screens against the local content server: a
 * locked article, its offers sheet, a failed purchase, restores from the account screen and the
 * paywall, and a store link. Each test builds activities with Robolectric and locates views by
 * their exact visible text with find. It then calls settle, which alternates real sleeps with
 * main-looper time until a condition holds. Before each test the onboarding is marked done, so the
 * main screen opens directly. After each test the store's test subscription is reset to null, so a
 * test that set one cannot leak it into the next.
 */
package app.paywall

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.model.OnBoardingEntity
import app.tracking.UserManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarilor.android.R
import com.quarilor.android.domain.models.UserCredentials
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.main.MainActivity
import data.database.OnBoardingDao
import io.fenteno.ext.Fenteno
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class PaywallTest {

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

    private val component get() = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent

    @Before
    fun returningReader() = runBlocking {
        (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
    }

    @After
    fun emptyTheStore() = Fenteno.setSubscriptionForTest(null)

    /**
     * Runs up to 60 rounds. In each, a 100 ms real sleep lets background work such as network
     * calls progress, then the main looper advances 200 ms of its own clock. The loop stops as
     * soon as until() holds. Either way, 500 ms more of looper time follows, so work posted after
     * the condition can complete. A condition that never holds costs about 6 s, and the assertion
     * after it fails.
     */
    private fun settle(until: () -> Boolean) {
        for (i in 0 until 60) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) break
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the string. A view that is not shown, because it or an ancestor is hidden or detached, ends
     * the search of its subtree.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Article 1009 (for subscribers) in the reader, shown. */
    private fun openLockedArticle(): ArticlePagerActivity {
        // Passes a list of one article id, opened at index 0.
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticlePagerActivity::class.java)
            .putExtra("arg.article.index.key", 0)
            .putExtra("arg.article.id.list.key", intArrayOf(1009))
        val activity = Robolectric.buildActivity(ArticlePagerActivity::class.java, intent).setup().get()
        // Waits until the article's title is on screen, so callers receive a page that has loaded.
        settle { find(activity.window.decorView, "New tram line: the route is settled") != null }
        return activity
    }

    private fun page(activity: ArticlePagerActivity): View {
        val pager = activity.findViewById<ViewPager2>(R.id.article_pager)
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default
        // equals the position. requireView throws if the page has no view yet.
        return activity.supportFragmentManager.findFragmentByTag("f" + pager.currentItem)!!.requireView()
    }

    /**
     * The article reads as locked when the page's R.id.content view is shown; the unlocked case is
     * asserted by that view being hidden.
     */
    private fun locked(activity: ArticlePagerActivity): Boolean = page(activity).findViewById<View>(R.id.content).isShown

    /**
     * Returns null while the paywall fragment is not in the manager, which lets settle conditions
     * wait for it to appear or close.
     */
    private fun paywall(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag(FentenoPaywallFragment::class.java.name) as FentenoPaywallFragment?

    /** The locked article's "See the offers", then the plans once they have loaded. */
    private fun openPaywall(activity: ArticlePagerActivity): View {
        find(page(activity), "See the offers")!!.performClick()
        // The monthly plan's label is the sign that the plans have loaded into the sheet.
        settle { paywall(activity)?.view?.let { find(it, "Digital monthly - €9.99 / month") } != null }
        return paywall(activity)!!.requireView()
    }

    @Test
    fun theLockedArticlesOffersOpenThePaywallWithItsPlans() {
        val activity = openLockedArticle()
        assertTrue(locked(activity))
        find(page(activity), "See the offers")!!.performClick()
        // idle() runs only what is due now, without moving the clock, so the sheet is seen in its
        // loading state before the plans arrive.
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        // loading: the progress indicator shows, the plans are not there yet
        val sheet = paywall(activity)!!.requireView()
        assertTrue(sheet.findViewById<View>(R.id.progress_indicator).isShown)
        assertEquals(0, sheet.findViewById<ViewGroup>(R.id.paywall_container).childCount)

        // the plans arrive, then the indicator fades out
        settle { find(sheet, "Digital yearly - €99.99 / year") != null && sheet.findViewById<View>(R.id.progress_indicator).alpha == 0f }
        assertNotNull(find(sheet, "Digital monthly - €9.99 / month"))
        assertEquals(0f, sheet.findViewById<View>(R.id.progress_indicator).alpha)
        assertEquals(1f, sheet.findViewById<View>(R.id.paywall_container).alpha)
    }

    @Test
    fun buyingAPlanLeavesTheReaderUnsubscribedAndTheArticleLocked() {
        val activity = openLockedArticle()
        val sheet = openPaywall(activity)
        find(sheet, "Digital monthly - €9.99 / month")!!.performClick()
        settle { find(sheet, "The purchase was not completed.") != null }

        assertNotNull(find(sheet, "The purchase was not completed."))
        assertTrue(Fenteno.userSubscriptions().isEmpty())
        assertFalse((component.userManager.get() as UserManager).isSubscribed())
        // A fresh reader screen for the same article is still locked, so the failed purchase
        // changed nothing on the article side.
        assertTrue(locked(openLockedArticle()))
    }

    @Test
    fun theAccountsRestoreWithNothingToRestoreSaysSo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // settle { false } always runs all 60 rounds, giving startup about 6 s before the account
        // tab is selected.
        settle { false }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.accountFragment
        settle { find(activity.window.decorView, "Restore my subscription") != null }

        var entry: View = find(activity.window.decorView, "Restore my subscription")!!
        // The label itself is not clickable, so the walk climbs to the first clickable ancestor,
        // which holds the listener.
        while (!entry.isClickable) entry = entry.parent as View
        entry.performClick()
        settle { find(activity.window.decorView, "No purchase to restore") != null }
        assertNotNull(find(activity.window.decorView, "No purchase to restore"))
    }

    @Test
    fun aSubscriptionInTheStoreRestoredFromThePaywallUnlocksTheArticle() = runBlocking {
        // a signed-in reader (the account server's seeded one)
        component.provideConfigRepository().loginWithCredentials(UserCredentials("reader@example.org", "reader-password"))
        val users = component.userManager.get() as UserManager
        users.awaitForeground()
        // From here on the store reports a digital_yearly subscription; the @After method resets
        // it.
        Fenteno.setSubscriptionForTest("digital_yearly")

        val activity = openLockedArticle()
        assertTrue(locked(activity))
        find(openPaywall(activity), "Restore my purchases")!!.performClick()
        // Waits for the restore to mark the reader subscribed and for the paywall fragment to be
        // removed.
        settle { users.isSubscribed() && paywall(activity) == null }

        assertTrue(users.isSubscribed())
        val again = openLockedArticle()
        assertFalse(locked(again))
    }

    @Test
    fun theAccountsOffersOpenThePaywall() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { false }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.accountFragment
        settle { find(activity.window.decorView, "See the offers") != null }
        find(activity.window.decorView, "See the offers")!!.performClick()
        settle { paywall(activity)?.view?.let { find(it, "Digital monthly - €9.99 / month") } != null }
        // The account's offers open the same paywall, which here also offers a login to readers
        // who are already subscribed.
        assertNotNull(find(paywall(activity)!!.requireView(), "Already subscribed? Log in"))
    }

    @Test
    fun thePlyLinkOpensTheStoresPresentationWhichItsCloseCloses() {
        // The store presentation opens in a dialog, found through the latest dialog Robolectric
        // recorded rather than through a fragment.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("newsreader://ply/presentations/offers"))).setup().get()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val plans = dialog.window!!.decorView
        assertNotNull(find(plans, "Digital yearly - €99.99 / year"))

        find(plans, "Close")!!.performClick()
        settle { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }
}
