/*
 * Checks the consent notice shown when the main screen starts, and the push opt-in preference that
 * the reader's answer writes. answerNotice launches MainActivity, waits a fixed time, takes the
 * latest recorded dialog as the notice and clicks the given button. pushOptIn then reads the
 * stored choice. The local content server runs once for the class, and onboarding is marked done
 * before each test.
 */
package app.tracking

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import app.di.AppComponent
import app.model.OnBoardingEntity
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.main.MainActivity
import data.database.OnBoardingDao
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

/** The consent notice and the push opt-in that the reader's choice sets (ConsentListener, ConsentActionLambda). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class ConsentTest {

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

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun returningReader() = runBlocking {
        val component = (app as TelegrammeApplication).generatedComponent() as AppComponent
        (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
    }

    /**
     * There is no condition to wait for: it always runs 10 rounds, about 1 s of real sleep and 2 s
     * of main-looper time.
     */
    private fun settle() {
        for (i in 0 until 10) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /** Starts the app and answers the consent notice it shows. */
    private fun answerNotice(button: Int): AlertDialog {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // The cast fails the test if the latest dialog is not an AlertDialog.
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        notice.getButton(button).performClick()
        settle()
        return notice
    }

    /**
     * A missing key reads as false, so for a refusal this cannot tell an explicit false from no
     * value written.
     */
    private fun pushOptIn() = app.getSharedPreferences("userPreferences", Context.MODE_PRIVATE).getBoolean("key.batch.optin", false)

    @Test
    fun acceptingTheNoticeTurnsPushOnAndTheNoticeDoesNotReturn() {
        val notice = answerNotice(DialogInterface.BUTTON_POSITIVE)
        assertTrue(pushOptIn())

        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // The same dialog object is still the latest one after a second launch, so accepting kept
        // the notice from being shown again.
        assertSame(notice, ShadowDialog.getLatestDialog())
    }

    @Test
    fun refusingTheNoticeTurnsPushOff() {
        answerNotice(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(false, pushOptIn())
    }
}
