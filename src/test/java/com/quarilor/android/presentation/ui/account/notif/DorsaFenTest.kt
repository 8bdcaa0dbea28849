/*
 * Drives the push opt-in screen of MainActivity for a reader whose onboarding is stored as done.
 * The screen is reached either by a deep link or through the account tab's Notifications entry.
 * Tests read the row titles and switch states, then toggle Sports and wait until both the stored
 * opt-in rows and the push library's tag collection reflect it. A new MainActivity then must show
 * the switch still on. The settle helper takes an optional condition so that waits can end early.
 */
package com.quarilor.android.presentation.ui.account.notif

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.model.OnBoardingEntity
import app.model.PushOptInEntity
import app.ui.menu.SwitchState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarilor.android.R
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.account.custom.SwitchButton
import com.quarilor.android.presentation.ui.main.MainActivity
import data.database.CacheDaoImpl
import data.database.OnBoardingDao
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class DorsaFenTest {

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
     * The component is read again on each access, always through the running application.
     */
    private val component: AppComponent
        get() = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent

    /**
     * Runs up to 30 rounds and stops after the first round where until is true; the default never
     * holds, so it runs all 30, at least 3 s of real time. A further 500 ms of looper time always
     * follows, even after an early stop.
     */
    private fun settle(until: () -> Boolean = { false }) {
        for (i in 0 until 30) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) break
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    private fun screen(activity: MainActivity): View = host(activity).childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Gathers the text of shown views whose id is title, in depth-first order; hidden subtrees
     * contribute nothing.
     */
    private fun titles(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.id == R.id.title -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The switch of the opt-in row that shows the label. */
    private fun switchOf(activity: MainActivity, label: String): SwitchButton =
        (find(screen(activity), label)!!.parent as ViewGroup).findViewById(R.id.notif_switch)

    private fun startReturning(intent: Intent? = null): MainActivity {
        // runBlocking finishes storing the completed onboarding before the activity is built, so
        // the start skips onboarding.
        runBlocking {
            (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
        }
        // A given intent, such as a deep link, is delivered at creation; otherwise the activity
        // gets the default launch.
        val activity = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()
        settle()
        return activity
    }

    /** Account tab, then its "Notifications" entry. */
    private fun openFromAccountMenu(activity: MainActivity) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.accountFragment
        settle { find(screen(activity), "Notifications") != null }
        var entry: View = find(screen(activity), "Notifications")!!
        // Climbs to the nearest ancestor with a click listener, since the matched text view itself
        // may have none.
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        entry.performClick()
        settle { find(screen(activity), "Sports") != null }
    }

    @Suppress("UNCHECKED_CAST")
    private fun batchTags(collection: String): Set<String>? {
        // Reads the library's user data by reflection: the static field data of Batch$User, then
        // its tagCollections map. A collection that was never set gives null.
        val data = Class.forName("com.batch.android.Batch\$User").getDeclaredField("data").apply { isAccessible = true }.get(null)
        val collections = data.javaClass.getDeclaredField("tagCollections").apply { isAccessible = true }.get(data) as Map<String, Set<String>>
        return collections[collection]
    }

    /**
     * Every stored opt-in row is read through the consent DAO binding, cast to CacheDaoImpl.
     */
    private fun stored(): List<PushOptInEntity> = runBlocking {
        (component.consentDao.get() as CacheDaoImpl).selectAllPushOptins()
    }

    @Test
    fun theDeepLinkOpensTheOptInsOfTheConfiguration() {
        val activity = startReturning(Intent(Intent.ACTION_VIEW, Uri.parse("newsreader://user/pushs_optins")))
        // The deep link must land on the opt-in screen, and polling ends once its Sports row is
        // visible.
        settle { find(screen(activity), "Sports") != null }

        assertEquals(R.id.dorsaFenFragment, host(activity).navController.currentDestination!!.id)
        // the main switch, then the configuration's opt-ins in its order
        assertEquals(listOf("Main alerts", "Breaking news", "Brittany", "Sports"), titles(screen(activity).findViewById(R.id.recycler_view)))
        // with nothing stored, only the default topics are on
        assertEquals(SwitchState.ON, switchOf(activity, "Brittany").state)
        // Sports is off by default.
        assertEquals(SwitchState.OFF, switchOf(activity, "Sports").state)
    }

    @Test
    fun aSwitchedOptInIsStoredSentToBatchAndStillOnAfterARestart() {
        val activity = startReturning()
        // the reader accepts the consent notice, which lets push through
        (ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        settle()
        openFromAccountMenu(activity)
        assertEquals(R.id.dorsaFenFragment, host(activity).navController.currentDestination!!.id)

        (find(screen(activity), "Sports")!!.parent as View).performClick()
        // Waits for both effects together, the stored row switched on and the sports tag present,
        // since either may land first.
        settle { stored().any { it.pushCode == "sports" && it.isOn } && batchTags("thematics_optins")?.contains("sports") == true }

        assertEquals(SwitchState.ON, switchOf(activity, "Sports").state)
        // The whole stored map must match, so no extra or duplicate codes were written.
        assertEquals(mapOf("alerte" to false, "bretagne" to true, "sports" to true), stored().associate { it.pushCode to it.isOn })
        // Only the codes that are on appear as tags; alerte, being off, is absent.
        assertEquals(setOf("bretagne", "sports"), batchTags("thematics_optins"))

        // A new activity is built without writing any state again, so the switch must come back
        // from what was stored.
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        openFromAccountMenu(restarted)
        assertEquals(SwitchState.ON, switchOf(restarted, "Sports").state)
        // single also requires exactly one sports row, so toggling updated the row rather than
        // adding another.
        assertTrue(stored().single { it.pushCode == "sports" }.isOn)
    }
}
