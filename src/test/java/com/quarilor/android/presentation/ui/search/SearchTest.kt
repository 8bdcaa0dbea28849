/*
 * Robolectric tests of the search screen against an in-process content server. Onboarding is
 * stored as completed first, so MainActivity opens on home. One test goes from the home bar to the
 * suggestions, submits a query, checks the result titles, opens a result in the article reader and
 * then types a query with no match. The other stops the server and checks the message shown.
 * settle polls with real sleeps and simulated looper time, while texts, titles and find walk the
 * view tree for TextView content.
 */
package com.quarilor.android.presentation.ui.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.model.OnBoardingEntity
import app.spotlight.ActionToSearchFragment
import com.quarilor.android.R
import com.quarilor.android.domain.models.display.SuggestionDisplay
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.main.MainActivity
import data.database.OnBoardingDao
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
class SearchTest {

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
     * Up to 40 rounds of 100 ms real sleep plus 200 ms of looper time, ending early once until
     * holds, then 500 ms more for work the last round posted.
     */
    private fun settle(until: () -> Boolean = { false }) {
        for (i in 0 until 40) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) break
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun titles(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Only shown TextViews with the title id are collected, in depth-first order, which for a
        // vertical list means top to bottom.
        view is TextView && view.id == R.id.title -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aQueryListsTheMatchingArticlesATappedOneOpensAndNoMatchShowsTheEmptyState() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent
        (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // the home's search bar (its layout's known zone) opens the search screen on its suggestions
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // A lambda, so the primary fragment's view is looked up again on each call while
        // navigation settles.
        val bar = { host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.click_view) }
        settle { bar().isShown }
        bar().performClick()
        settle { activity.findViewById<RecyclerView>(R.id.search_result_recyclerview)?.let { texts(it).contains("Storm") } == true }
        val results = activity.findViewById<RecyclerView>(R.id.search_result_recyclerview)
        // Blank texts are dropped before the comparison; what remains is in the list's
        // top-to-bottom layout order.
        assertEquals(listOf("Suggestions", "Brest", "Search", "Storm", "Search"), texts(results).filter { it.isNotBlank() })

        val field = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<EditText>(R.id.search_edit_text)
        field.setText("Brest")
        // onEditorAction with IME_ACTION_SEARCH reaches the field's editor-action listener as the
        // keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle { titles(results).contains("Brest holds the leaders to a draw") }
        // the articles that mention the word, newest first, under the results' header
        assertEquals(listOf("Storm warning along the north coast", "Brest holds the leaders to a draw"), titles(results).dropWhile { it != "Articles" }.drop(1))

        // a tapped result opens the reader on it, in the list of the results
        var card: View = find(results, "Brest holds the leaders to a draw")!!
        // Climbs from the TextView to the RecyclerView's direct child, the row view, which is then
        // clicked.
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        settle { Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        val reader = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(ArticlePagerActivity::class.java.name, reader.component!!.className)
        val ids = reader.getIntArrayExtra("arg.article.id.list.key")!!
        // The reader gets the results' id list and an index into it; the id at that index must be
        // the tapped article's.
        assertEquals(1010, ids[reader.getIntExtra("arg.article.index.key", -1)])

        // typing searches on its own once the typing pauses; no match: the code's empty state
        field.setText("zzzz")
        settle { texts(results).contains("No article matches your search.") }
        assertEquals(listOf("No article matches your search."), texts(results))
    }

    @Test
    fun withTheServerDownASearchShowsTheErrorState() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent
        (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(ActionToSearchFragment(arrayOf(SuggestionDisplay("Brest", "Brest"))))
        settle()
        // The server is stopped after the search screen is open, so only the query's request
        // fails.
        server.stop()
        try {
            val field = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<EditText>(R.id.search_edit_text)
            field.setText("Brest")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val results = activity.findViewById<RecyclerView>(R.id.search_result_recyclerview)
            settle { texts(results).isNotEmpty() }
            // the search's error block, as for a search without results
            assertEquals(listOf("No article matches your search."), texts(results))
        } finally {
            // Restarted on the same port, so the base URL already in the system properties still
            // reaches it for later tests in the class.
            server = ContentServer.start(server.port())
        }
    }

    private fun find(view: View, text: String): View? = when {
        // Unlike texts, find does not skip hidden views, so the view it returns may not be on
        // screen.
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
