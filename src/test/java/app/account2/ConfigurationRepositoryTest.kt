/*
 * Checks that a configuration fetched from the local ContentServer is kept and handed back after
 * the server has been stopped. The copy read back must carry the same web view template URL and a
 * template.
 */
package app.account2

import app.di.AppComponent
import com.quarilor.android.presentation.TelegrammeApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
class ConfigurationRepositoryTest {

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
            // The test method stops the server itself, so this teardown only clears the URL
            // properties.
            System.clearProperty("quarilor.articlesBaseUrl")
            System.clearProperty("quarilor.apiBaseUrl")
        }
    }

    @Test
    fun fetchedConfigurationIsStoredAndReadBackWhenTheServerIsDown() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent
        // The repository comes from the component's static provideNetworkService and serves as the
        // configuration source.
        val repository = AppComponent.provideNetworkService(component)

        val fetched = repository.getConfiguration(isRemoteFetch = true)
        assertNotNull(fetched)
        // Once the server is stopped, the next getConfiguration call cannot reach it, so its
        // result has to come from what the first call stored.
        server.stop()

        // Called without isRemoteFetch, unlike the first call; the assertions then compare this
        // copy with the fetched one.
        val cached = repository.getConfiguration()
        assertNotNull(cached)
        assertEquals(fetched!!.webView?.templateUrl, cached!!.webView?.templateUrl)
        assertNotNull(cached.webView?.template)
    }
}
