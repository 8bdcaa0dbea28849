/*
 * Runs under Robolectric against a local ContentServer: the two base URL properties are pointed at
 * that server for the whole class. The test then logs in through the application's AuthRepository
 * with the right and the wrong password, and expects Success for the first and Failure for the
 * second.
 */
package app.account2

import app.auth.Failure
import app.auth.Success
import app.di.AppComponent
import com.quarilor.android.domain.models.UserCredentials
import com.quarilor.android.presentation.TelegrammeApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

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
            // Stops the server and clears both properties, so later test classes do not inherit
            // this server's address.
            server.stop()
            System.clearProperty("quarilor.articlesBaseUrl")
            System.clearProperty("quarilor.apiBaseUrl")
        }
    }

    /**
     * Looked up again on each call, through provideConfigRepository of the application's
     * component, and cast to AuthRepository.
     */
    private fun repository(): AuthRepository =
        ((RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent)
            .provideConfigRepository()

    @Test
    fun aTokenIsIssuedForTheRightPasswordAndRefusedForAWrongOne() = runBlocking {
        val right = repository().loginWithCredentials(UserCredentials("reader@example.org", "reader-password"))
        val wrong = repository().loginWithCredentials(UserCredentials("reader@example.org", "not-the-password"))

        // The result's toString is the assertion message, so a failing run shows what actually
        // came back.
        assertTrue(right.toString(), right is Success)
        assertTrue(wrong.toString(), wrong is Failure)
    }
}
