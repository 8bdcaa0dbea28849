/*
 * Fetches a home layout and an article from the local ContentServer, through repositories built
 * from the application's component, then stops the server. It checks that the same layout and
 * article come back afterwards from the database caches. The cached layout must keep its zone
 * count and path and the cached article its title. An article id that was never fetched must not
 * succeed once the server is down.
 */
package app.account2

import app.auth.SessionManager
import app.auth.Success
import app.di.AppComponent
import app.network.api.ElementApi
import app.network.api.LayoutApi
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.domain.models.Article
import com.quarilor.android.presentation.TelegrammeApplication
import com.squareup.moshi.Moshi
import data.database.ArticleDao
import data.database.LayoutQueryDao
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
class LayoutAndArticleCacheTest {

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
        fun clearSettings() {
            System.clearProperty("quarilor.articlesBaseUrl")
            System.clearProperty("quarilor.apiBaseUrl")
        }
    }

    /**
     * A getter, so every use looks the component up again on the running application.
     */
    private val component: AppComponent
        get() = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent

    @Test
    fun layoutAndArticleAreFetchedStoredAndReadBackWhenTheServerIsDown() = runBlocking {
        // Built as SwitchProvider builds them for the home screen and the article pager.
        val layouts = LayoutRepository(
            component.networkManager.get() as SessionManager,
            (component.retrofitArticles.get() as Retrofit).create(LayoutApi::class.java),
            component.layoutQueryDao.get() as LayoutQueryDao,
            component.moshi.get() as Moshi,
        )
        val articles = ArticleRepository(
            component.networkManager.get() as SessionManager,
            (component.retrofitArticles.get() as Retrofit).create(ElementApi::class.java),
            component.articleDao.get() as ArticleDao,
        )
        // The second and third arguments are the ones readCachedLayout is given later, after the
        // stop, to find the stored copy.
        val fetched = layouts.refreshLayout("www0f", "zones_hier_mobile", "tb:www0f:homes:actualite", false)
        assertTrue(fetched is Success)
        val layout = (fetched as Success).data as LayoutServer
        // Article 1010 is fetched while the server still runs, so that a stored copy can answer
        // the same call after the stop.
        val article = articles.fetchArticle("www0f", 1010)
        assertTrue(article is Success)
        assertEquals("Brest holds the leaders to a draw", ((article as Success).data as Article).title)
        // From here on the server is down, so each result must come from what the calls above
        // stored.
        server.stop()

        val cached = layouts.readCachedLayout("zones_hier_mobile", "tb:www0f:homes:actualite")
        assertTrue(cached is Success)
        val cachedLayout = (cached as Success).data as LayoutServer
        // The zone count and the layout path both have to survive the round trip through the
        // layout cache.
        assertEquals(layout.zones!!.size, cachedLayout.zones!!.size)
        assertEquals(layout.layoutPath, cachedLayout.layoutPath)
        // Same call as before the stop; with the server gone it can only succeed from the stored
        // article.
        val cachedArticle = articles.fetchArticle("www0f", 1010)
        assertEquals("Brest holds the leaders to a draw", ((cachedArticle as Success).data as Article).title)
        // Id 999 was never fetched in this test, so nothing is stored for it and the call must not
        // return Success.
        assertTrue(articles.fetchArticle("www0f", 999) !is Success)
    }
}
