/*
 * Checks how block JSON becomes display models, and how articles from the local content server are
 * grouped and dated. Block tests parse a JSON string with the application's Moshi adapter. They
 * hand it, with a fixed rubric and a content status, to the feature component's block display
 * mapper. Article tests fetch articles by id through a repository built by hand from the
 * component's singletons. One server runs for the whole class.
 */
package app.display

import app.account2.ArticleRepository
import app.article.ArticleHorodateHeaderViewItem
import app.article.ArticleHorodateViewItem
import app.auth.SessionManager
import app.auth.Success
import app.di.ActivityComponentHolder
import app.di.AppComponent
import app.di.FeatureComponent
import app.network.api.ElementApi
import com.quarilor.android.data.entities.models.BlockServer
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Hierarchy
import com.quarilor.android.domain.models.LayoutTemplate
import com.quarilor.android.domain.models.display.ArticleDisplay
import com.quarilor.android.domain.models.display.HtmlDisplay
import com.quarilor.android.domain.models.display.MenuDisplay
import com.quarilor.android.presentation.TelegrammeApplication
import com.squareup.moshi.Moshi
import data.database.ArticleDao
import data.parcel.ContentStatus
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
class BlockDisplayRulesTest {

    companion object {
        private lateinit var server: ContentServer.Server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
            // Both properties get the server's base URL before any test runs. stopServer clears
            // them after the class, so test classes later in the same JVM start without them.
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
     * This is a getter, not a stored value: it reads the current application on each access.
     * Robolectric creates a fresh application for each test, so a stored component would belong to
     * an earlier one.
     */
    private val component: AppComponent
        get() = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent

    private val rubric = Hierarchy(
        path = "tb:www0f:sports", title = "Sports", type = "hierarchy", uri = "/sports", level = 1, order = 5,
        visibility = true, request = null, layouts = LayoutTemplate("tb:www0f:layouts:article", "tb:www0f:layouts:rubrique"),
        rss = false, createdAt = null, updatedAt = "2026-12-16T06:00:00.000Z", redirections = emptyList(), ads = null,
        adsTargeting = null, analyticsTargeting = null, color = "", headerTextColor = "",
    )

    /**
     * The !! turns a JSON body that parses to null into a failed test at once, instead of a null
     * reaching the mapper.
     */
    private fun block(json: String): BlockServer =
        (component.moshi.get() as Moshi).adapter(BlockServer::class.java).fromJson(json)!!

    /**
     * For example, items(2) yields two entries labelled Item 1 and Item 2, pointing at
     * tb:www0f:item1 and tb:www0f:item2; a count of 0 yields [].
     */
    private fun items(count: Int): String =
        (1..count).joinToString(",", "[", "]") { """{"label":"Item $it","target":"tb:www0f:item$it","type":"hierarchy"}""" }

    @Test
    fun menuCardsNeedThreeItemsAndAnHtmlBlockNeedsItsHeight() = runBlocking {
        val mapper = FeatureComponent(component, ActivityComponentHolder(component)).blockDisplayMapper()

        val cards = mapper.buildBlockDisplays(rubric, block("""{"type":"menu","args":{"display":"cards","items":${items(4)}}}"""), ContentStatus.MENU, null, null)
        assertEquals(1, cards.size)
        assertEquals(listOf("Item 1", "Item 2", "Item 3"), (cards[0] as MenuDisplay.Cards).menuItems.toList().map { it.label })
        // With two items the mapper returns an empty list: it drops the block rather than building
        // a shorter set of cards.
        assertTrue(mapper.buildBlockDisplays(rubric, block("""{"type":"menu","args":{"display":"cards","items":${items(2)}}}"""), ContentStatus.MENU, null, null).isEmpty())

        val html = mapper.buildBlockDisplays(rubric, block("""{"type":"html","args":{"content":"<p>Hi</p>","height":80}}"""), ContentStatus.HTML, null, null)
        assertEquals(80, (html.single() as HtmlDisplay).height)
        // The same HTML block without a height also yields nothing, so the height is required, not
        // defaulted.
        assertTrue(mapper.buildBlockDisplays(rubric, block("""{"type":"html","args":{"content":"<p>Hi</p>"}}"""), ContentStatus.HTML, null, null).isEmpty())
    }

    /**
     * Builds a new repository on each call, wired from the current component's session manager,
     * the articles Retrofit instance and the article DAO.
     */
    private fun articles() = ArticleRepository(
        component.networkManager.get() as SessionManager,
        (component.retrofitArticles.get() as Retrofit).create(ElementApi::class.java),
        component.articleDao.get() as ArticleDao,
    )

    @Test
    fun aHorodateListStartsADayHeaderOnEachNewDay() = runBlocking {
        val articles = articles()
        // two articles of the 16th, then one of the 15th
        val list = listOf(1012, 1011, 1009).map { ((articles.fetchArticle("www0f", it) as Success).data as Article) }

        // The expected order is a header, the two articles of the later day, a second header where
        // the date changes, then the last article.
        val viewItems = ArticleDisplay.ArticleHorodate(list.toTypedArray()).toZoneViewItem(RuntimeEnvironment.getApplication(), 0, 0, 0, false)
        assertEquals(
            listOf(ArticleHorodateHeaderViewItem::class, ArticleHorodateViewItem::class, ArticleHorodateViewItem::class,
                ArticleHorodateHeaderViewItem::class, ArticleHorodateViewItem::class),
            viewItems.map { it::class },
        )
    }

    @Test
    fun anArticlesServerTimeInUtcIsShownInTheReadersZone() = runBlocking {
        // TimeZone.setDefault is JVM-wide. The previous zone is kept here and restored in the
        // finally block, even when the assertion fails.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        try {
            // published at 05:40 UTC, 06:40 in Paris in December
            val article = (articles().fetchArticle("www0f", 1012) as Success).data as Article
            // The actual display string is the assertion message, so a failure shows what was
            // produced.
            assertTrue(article.articleDateDisplay, article.articleDateDisplay.endsWith("à 06h40"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
