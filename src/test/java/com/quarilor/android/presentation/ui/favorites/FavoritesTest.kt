/*
 * Checks the favourites tab of MainActivity under Robolectric against a local ContentServer. It
 * covers town search, following rubrics, the push tags set by following, the two-favourite limit
 * and the home page zone built from favourites. Rows are reached by their visible label: follow
 * climbs from the label to the nearest FollowButton and clicks it, search types into the tab's
 * search field, and settle waits for labels to appear or vanish. Results are read from the
 * favourites DAO, the navigation destination, and, by reflection, the push library's tag
 * collections.
 */
package com.quarilor.android.presentation.ui.favorites

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.model.OnBoardingEntity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarilor.android.R
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.common.fragment.CustomDialog
import com.quarilor.android.presentation.ui.main.MainActivity
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import data.database.FavoriteDao
import data.database.OnBoardingDao
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class FavoritesTest {

    companion object {
        /**
         * Shared by every test in the class and assigned only in startServer.
         */
        private lateinit var server: ContentServer.Server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
            // Both base URLs point at this server before any activity is built; stopServer clears
            // them.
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
     * This is a getter, so each read follows the Application of the current test.
     */
    private val component: AppComponent
        get() = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent

    /**
     * There are up to 30 passes, about 3 s of real sleep at most. The default condition never
     * stops early, so a bare settle() always waits the full time. A final 500 ms idle always runs.
     */
    private fun settle(until: () -> Boolean = { false }) {
        for (i in 0 until 30) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) break
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Returns the first visible TextView in depth-first order whose text matches exactly, or null.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    /** The view of the screen the navigation shows now. */
    private fun screen(activity: MainActivity): View = host(activity).childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Taps the Follow button of the row that shows the label. */
    private fun follow(activity: MainActivity, label: String) {
        // The label's parent is taken as its row. The sequence starts at the row and climbs its
        // ancestors. In each ViewGroup it checks the direct children for a class whose simple name
        // is FollowButton, so the nearest one wins. firstNotNullOf throws if none is found.
        val row: View = find(screen(activity), label)!!.parent as View
        val button = generateSequence(row) { it.parent as? View }.firstNotNullOf { r ->
            (r as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.firstOrNull { it.javaClass.simpleName == "FollowButton" } }
        }
        var clickable: View = button
        // If the button has no click listener, its first child is clicked instead; the cast throws
        // if the button is not a ViewGroup.
        if (!clickable.hasOnClickListeners()) clickable = (0 until (button as ViewGroup).childCount).map { button.getChildAt(it) }.first()
        clickable.performClick()
        settle()
    }

    /** Taps the search field and types the text. */
    private fun search(activity: MainActivity, text: String) {
        // click_view is tapped first, then the text is set into search_edit_text.
        screen(activity).findViewById<View>(R.id.click_view).performClick()
        screen(activity).findViewById<EditText>(R.id.search_edit_text).setText(text)
    }

    private fun openFavorites(): MainActivity {
        runBlocking { (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding")) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.favoriteFragment
        // The wait ends once the town list shows Quimper.
        settle { find(screen(activity), "Quimper") != null }
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    private fun batchTags(collection: String): Set<String>? {
        // Reads the static data field of Batch$User, then its tagCollections map, through
        // reflection. It returns the set for the collection, or null if the collection has no
        // entry.
        val data = Class.forName("com.batch.android.Batch\$User").getDeclaredField("data").apply { isAccessible = true }.get(null)
        val collections = data.javaClass.getDeclaredField("tagCollections").apply { isAccessible = true }.get(data) as Map<String, Set<String>>
        return collections[collection]
    }

    @Test
    fun aSearchListsTheServersTownsAndTwoLettersBringTheListBack() {
        val activity = openFavorites()

        // "bre" must keep Brest and drop Quimper; "br", only two letters, must bring back the list
        // with Quimper and Rennes.
        search(activity, "bre")
        settle { find(screen(activity), "Quimper") == null }
        assertTrue(find(screen(activity), "Brest") != null)
        assertNull(find(screen(activity), "Quimper"))

        search(activity, "br")
        settle { find(screen(activity), "Quimper") != null }
        assertTrue(find(screen(activity), "Rennes") != null)
    }

    @Test
    fun followingAPushableRubricTagsItsPushCodeAndUnfollowingRemovesIt() {
        val activity = openFavorites()
        // The thematic button switches to the rubric list, which is ready once Sports shows.
        screen(activity).findViewById<View>(R.id.thematic_button).performClick()
        settle { find(screen(activity), "Sports") != null }
        // France is no suggestion: the search answers it with its metadata (push code "france", pushable)
        search(activity, "fra")
        settle { find(screen(activity), "France") != null }

        follow(activity, "France")
        settle { batchTags("thematics_optins")?.contains("france") == true }
        assertTrue(batchTags("thematics_optins")!!.contains("france"))

        // back to the list, then a new search shows the rubric as followed: tapping it unfollows it
        search(activity, "fr")
        settle { find(screen(activity), "Sports") != null }
        // Waiting for Sports to vanish makes sure the result list is shown before France is tapped
        // again.
        search(activity, "fra")
        settle { find(screen(activity), "Sports") == null }
        follow(activity, "France")
        // The condition is == false, so a missing collection keeps the wait going.
        settle { batchTags("thematics_optins")?.contains("france") == false }
        assertFalse(batchTags("thematics_optins")!!.contains("france"))
    }

    @Test
    fun aSecondTapOnTheSameRowUnfollowsTheRubric() = runBlocking {
        val activity = openFavorites()
        follow(activity, "Brest")
        // The DAO is read directly, keeping labels of rows marked isFavorite.
        assertEquals(listOf("Brest"), (component.favoriteDao.get() as FavoriteDao).getAll().filter { it.isFavorite }.map { it.label })
        follow(activity, "Brest")
        assertEquals(emptyList<String>(), (component.favoriteDao.get() as FavoriteDao).getAll().filter { it.isFavorite }.map { it.label })
    }

    @Test
    fun twoRubricsAreFollowedAThirdIsRefusedTheHomeShowsTheirArticlesAndOneIsRemoved() = runBlocking {
        (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.favoriteFragment
        settle { find(screen(activity), "Quimper") != null }

        follow(activity, "Brest")
        follow(activity, "Quimper")
        follow(activity, "Rennes")

        val favorites = (component.favoriteDao.get() as FavoriteDao).getAll().filter { it.isFavorite }.map { it.label }
        // The third follow is refused; the list is sorted so that the DAO's row order does not
        // matter.
        assertEquals(listOf("Brest", "Quimper"), favorites.sorted())
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The refusal leaves customDialog as the current destination; single() throws unless
        // exactly one CustomDialog is attached.
        assertEquals(R.id.customDialog, host.navController.currentDestination!!.id)
        // the limit dialog's first button leads to logging in
        host.childFragmentManager.fragments.filterIsInstance<CustomDialog>().single()
            .requireView().findViewById<View>(R.id.primary_button).performClick()
        settle()
        assertEquals(R.id.accountConnectionFragment, host.navController.currentDestination!!.id)

        // after a restart and a refresh, the home page's favourites zone shows the followed rubrics' articles
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A second MainActivity is built on the same stored favourites; the cast then throws
        // unless its current screen is SpotlightFragment.
        settle()
        (host(restarted).childFragmentManager.primaryNavigationFragment as SpotlightFragment).onRefresh()
        settle { find(screen(restarted), "Near you") != null }
        // The zone is the ancestor of "Near you" whose parent is the feed RecyclerView, that is,
        // the feed item itself; the slider is the next child of the feed.
        val zone = generateSequence(find(screen(restarted), "Near you")!!) { it.parent as? View }.first { it.parent is RecyclerView }
        val feed = zone.parent as RecyclerView
        val slider = feed.getChildAt(feed.indexOfChild(zone) + 1)
        // the slider's first cards: the newest articles of Brest and Quimper
        assertEquals(listOf("New tram line: the route is settled", "The Christmas market opens on Friday"), titles(slider).take(2))

        // at the limit, removing one is always allowed
        restarted.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.favoriteFragment
        settle { find(screen(restarted), "Quimper") != null }
        follow(restarted, "Brest")
        // Only Quimper may remain after Brest is tapped at the limit.
        assertEquals(listOf("Quimper"), (component.favoriteDao.get() as FavoriteDao).getAll().filter { it.isFavorite }.map { it.label })
    }

    /**
     * Collects visible TextViews with id title depth-first, so take(2) gives the first two cards
     * in layout order.
     */
    private fun titles(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.id == R.id.title -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }
}
