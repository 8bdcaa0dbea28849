/*
 * Runs ArticlePagerActivity and MainActivity under Robolectric against a local ContentServer. The
 * tests check that an article opens at its index, swipes to the next one, shares, shows an error
 * for an unknown id, opens from a deep link, locks behind the paywall and opens its images. Each
 * test builds an activity from an intent, then polls with settle until the view it reads has
 * content. Page lookups go through the pager's fragment manager. Text checks walk only the views
 * that are shown.
 */
package com.quarilor.android.presentation.ui.article

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.paywall.FentenoPaywallFragment
import app.model.OnBoardingEntity
import com.quarilor.android.R
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.connection.ConnectionFragment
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
// a tall screen, so the whole article is laid out
@Config(qualifiers = "w360dp-h3000dp")
class ArticlePagerTest {

    companion object {
        /**
         * One server serves every test in the class; it is lateinit because only startServer
         * assigns it.
         */
        private lateinit var server: ContentServer.Server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
            // Both property names get the same base URL before any test builds an activity;
            // stopServer clears them again after the last test.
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
     * Each pass sleeps 100 ms of real time so work on other threads can progress, then runs 200 ms
     * of main-looper time so posted callbacks run. It stops after the first pass where until() is
     * true, or after 60 passes (about 6 s of real sleep). It never fails by itself, so callers
     * assert afterwards. The closing 500 ms idle always runs.
     */
    private fun settle(until: () -> Boolean) {
        for (i in 0 until 60) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) break
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** The pager opened as SharedHelpers.openArticlePager opens it. */
    private fun open(index: Int, vararg ids: Int): ArticlePagerActivity {
        // The vararg ids arrive as an IntArray, so the id list is stored as an int array extra;
        // for open(1, 1012, 1011, 1010) the pager should start on 1011.
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticlePagerActivity::class.java)
            .putExtra("arg.article.index.key", index)
            .putExtra("arg.article.id.list.key", ids)
        return Robolectric.buildActivity(ArticlePagerActivity::class.java, intent).setup().get()
    }

    private fun page(activity: ArticlePagerActivity): Fragment? {
        val pager = activity.findViewById<ViewPager2>(R.id.article_pager)
        // The tag "f" plus the current position is the tag FragmentStateAdapter gives a page whose
        // item id equals its position; the result is null until that page fragment is attached.
        return activity.supportFragmentManager.findFragmentByTag("f" + pager.currentItem)
    }

    private fun shown(activity: ArticlePagerActivity, id: Int): String? {
        // Returns null if the field is still empty when settle gives up, so the caller's
        // assertEquals fails against null.
        settle { page(activity)?.view?.findViewById<TextView>(id)?.text?.isNotEmpty() == true }
        return page(activity)?.view?.findViewById<TextView>(id)?.text?.toString()
    }

    @Test
    fun anArticleOpensAtItsIndexAndSwipesToTheNext() {
        val activity = open(1, 1012, 1011, 1010)
        assertEquals("Rail strike: what changes on Thursday", shown(activity, R.id.article_title))
        // the loading cover over the pager fades out once the pager has laid out
        val cover = activity.findViewById<View>(R.id.header_view)
        settle { cover.visibility == View.GONE }
        assertEquals(View.GONE, cover.visibility)

        // Setting currentItem moves the pager as a swipe would; shown then waits again for the
        // page at position 2, article 1010.
        activity.findViewById<ViewPager2>(R.id.article_pager).currentItem = 2
        assertEquals("Brest holds the leaders to a draw", shown(activity, R.id.article_title))
    }

    @Test
    fun shareSendsTheShownArticlesTitleAndLink() {
        val activity = open(0, 1011)
        shown(activity, R.id.article_title)
        activity.findViewById<View>(R.id.center_button).performClick()

        // Robolectric records started activities without launching them. The chooser's
        // EXTRA_INTENT holds the send intent, whose text must be the title, a blank line, then a
        // link beginning with http.
        val chooser = Shadows.shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Rail strike: what changes on Thursday\n\nhttp"))
    }

    @Test
    fun anUnknownArticleShowsTheErrorState() {
        val activity = open(0, 999)
        // The error text is searched in the whole window rather than the current page.
        settle { texts(activity.window.decorView).contains("The content could not be loaded.") }
        assertTrue(texts(activity.window.decorView).contains("The content could not be loaded."))
    }

    @Test
    fun theElementDeepLinkOpensThatArticle() = runBlocking {
        // Onboarding is marked completed in the app's DAO before MainActivity is built, as in the
        // other MainActivity tests.
        val component = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent
        (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("newsreader://element/1008"))).setup().get()
        settle { Shadows.shadowOf(main).peekNextStartedActivity() != null }

        val started = Shadows.shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(ArticlePagerActivity::class.java, started).setup().get()
        assertEquals("Climate talks end with a compromise", shown(activity, R.id.article_title))
    }

    @Test
    fun aSubscribersArticleIsLockedForAReaderWithoutSubscription() {
        val activity = open(0, 1009)
        assertEquals("New tram line: the route is settled", shown(activity, R.id.article_title))
        // the paywall panel shows in place of the text
        val panel = page(activity)!!.view!!.findViewById<TextView>(R.id.content)
        assertEquals("This article is for subscribers", panel.text.toString())
        assertTrue(panel.isShown)
        // the sticky panel takes the configuration's texts; its button opens the paywall on the
        // configured placement, its other text the sign-in
        assertEquals("Subscribe to read on", activity.findViewById<TextView>(R.id.radioButton).text.toString())
        val subscribe = activity.findViewById<TextView>(R.id.descriptionTextView)
        assertEquals("Subscribe", subscribe.text.toString())
        // Both clicks are made before one idle; the paywall fragment (placement "sticky") and the
        // ConnectionFragment are then both looked up by their class names as tags.
        subscribe.performClick()
        activity.findViewById<View>(R.id.detailsEditText).performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val paywall = activity.supportFragmentManager.findFragmentByTag(FentenoPaywallFragment::class.java.name)!!
        assertEquals("sticky", paywall.requireArguments().getString("FentenoPaywallFragment.bundle.key.placementId"))
        assertTrue(activity.supportFragmentManager.findFragmentByTag(ConnectionFragment::class.java.name) != null)

        val free = open(0, 1010)
        shown(free, R.id.article_title)
        // For the free article the content view must not be shown; a missing view counts as not
        // shown through ?: false.
        assertFalse(page(free)!!.view!!.findViewById<TextView>(R.id.content)?.isShown ?: false)
    }

    @Test
    fun tappingAnImageOpensTheImagesScreenOnIt() {
        val activity = open(0, 1010)
        shown(activity, R.id.article_title)
        val images = page(activity)!!.view!!.findViewById<RecyclerView>(R.id.article_images_recyclerview)
        var image: View = images.getChildAt(0).findViewById(R.id.image)
        // The click listener may sit on an ancestor of the image view, so the loop climbs parents
        // until it finds one.
        while (!image.hasOnClickListeners()) image = image.parent as View
        image.performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(ArticleImagesActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("arg.article.current.image.index", -1))
        val screen = Robolectric.buildActivity(ArticleImagesActivity::class.java, started).setup().get()
        // settle { false } never stops early, so all 60 passes run before the caption is looked
        // for.
        settle { false }
        assertTrue(texts(screen.window.decorView).contains("A late equaliser earned the home side a deserved point. Photo: Yann Morvan"))
    }

    /**
     * Collects the texts of visible TextViews depth-first; isShown is false when the view or any
     * ancestor is hidden, so hidden layers add nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
