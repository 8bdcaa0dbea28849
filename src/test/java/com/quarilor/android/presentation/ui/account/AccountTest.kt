/*
 * Drives the account tab of MainActivity. Each test switches the bottom bar to the account
 * destination, then clicks entries by their visible text on the navigation host's current screen.
 * The tests cover the about page and its legal-notice web page with the consent query, the privacy
 * settings that reopen the consent notice, and a text size that a fresh article reader reads back.
 * The last test opens a debug menu after seven title taps; it checks that only the right
 * credentials open it, that its override fields are stored, and that its QA button empties three
 * cache tables.
 */
package com.quarilor.android.presentation.ui.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.di.AppComponent
import backdoor.BackdoorFragment
import com.google.android.material.textfield.TextInputLayout
import com.quarilor.android.R
import com.quarilor.android.data.db.QuariLorDatabase
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.main.MainActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class AccountTest {

    companion object {
        private lateinit var server: ContentServer.Server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // A free port is requested with 0, and both base URL properties follow the server's
            // actual address.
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

    private fun settle() {
        // Fifteen rounds take at least 1.5 s of real time and 3 s of looper time per call. Each
        // step here waits this fixed span, with no condition to stop early.
        for (i in 0 until 15) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun find(view: View, text: String): View? = when {
        // A hidden view ends the search for its whole subtree, so text on a screen that is not
        // displayed is never matched.
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    /** The account tab, as the bottom bar opens it. */
    private fun openAccount() {
        // No onboarding state is written first, so the first start shows the consent notice that
        // the about test accepts.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.accountFragment
        settle()
        // The host is looked up after the switch; its child fragment manager holds the navigation
        // destinations.
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    /**
     * The primary navigation fragment is the current destination; requireView throws if its view
     * is not yet created.
     */
    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun click(text: String) {
        var entry: View = find(screen(), text)!!
        // Climbs from the matched text to the nearest clickable ancestor, which is the one that
        // handles the entry's click.
        while (!entry.isClickable) entry = entry.parent as View
        entry.performClick()
        settle()
    }

    @Test
    fun aboutShowsTheVersionAndItsLinksOpenTheConfigurationsPageAndTheConsentChoice() {
        openAccount()
        // the consent notice of the first start
        val notice = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        click("About")
        assertEquals(R.id.accountAboutFragment, host.navController.currentDestination!!.id)
        // The version text must be shown exactly.
        assertTrue(find(screen(), "Version 3.0.8") != null)

        click("Legal notice")
        assertEquals(R.id.webViewFragment, host.navController.currentDestination!!.id)
        val url = screen().findViewById<WebView>(R.id.web_view).url
        // With the notice's positive button clicked above, the URL carries the accepted consent
        // right after the page path and ends with a fixed code parameter.
        assertTrue(url, url.startsWith(server.baseUrl() + "pages/mentions-legales?didomiConsent=accepted"))
        assertTrue(url, url.endsWith("&_rc=APP-EDT-TFR"))

        // Popping the web page returns to the about screen, where Privacy settings is listed.
        host.navController.popBackStack()
        settle()
        click("Privacy settings")
        // assertNotSame shows that a new dialog is shown, rather than the first notice lingering.
        assertNotSame(notice, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theChosenTextSizeIsStoredAndTheArticleReaderUsesIt() {
        openAccount()
        click("Text size")
        // Builds a new reader for article 1010 on each call, so it picks up the size stored at
        // that moment. It polls up to 60 settles for the HTML its web view received.
        fun readerHtml(): String {
            val intent = Intent(RuntimeEnvironment.getApplication(), ArticlePagerActivity::class.java)
                .putExtra("arg.article.index.key", 0)
                .putExtra("arg.article.id.list.key", intArrayOf(1010))
            val reader = Robolectric.buildActivity(ArticlePagerActivity::class.java, intent).setup().get()
            var html: String? = null
            for (i in 0 until 60) {
                settle()
                val web = reader.window.decorView.findViewById<WebView>(R.id.article_content_webview)
                // Both the web view and its recorded HTML can still be missing, so html stays null
                // and polling goes on.
                html = web?.let { Shadows.shadowOf(it).lastLoadDataWithBaseURL?.data }
                if (html != null) break
            }
            return html!!
        }

        click("Large")
        val large = readerHtml()
        assertTrue(large, large.contains("\"fontSize\": \"large\""))
        // The second choice must replace the first in what the next reader loads.
        click("Small")
        val small = readerHtml()
        assertTrue(small, small.contains("\"fontSize\": \"small\""))
    }

    @Test
    fun theDebugMenuOpensAfterSevenTitleTapsWithTheCodesCredentialsOnlyAndClearsTheCaches() {
        openAccount()
        fun credentials(user: String, password: String) {
            // The seven taps are made back to back, with no settle between them, and the
            // credentials dialog is then read as the latest dialog.
            repeat(7) { activity.findViewById<View>(R.id.navigation_title).performClick() }
            settle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<TextInputLayout>(R.id.user_name)!!.editText!!.setText(user)
            dialog.findViewById<TextInputLayout>(R.id.password)!!.editText!!.setText(password)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle()
        }
        fun backdoor() = host.childFragmentManager.findFragmentByTag("backdoor") as BackdoorFragment?

        credentials("admin", "admin")
        // The first pair is refused, so no fragment tagged backdoor is added.
        assertNull(backdoor())

        credentials("<BACKDOOR_USERNAME>", "<BACKDOOR_PASSWORD>")
        // The database is taken from the same component the application uses, so the counts see
        // the app's own cache.
        val database = ((RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent)
            .database.get() as QuariLorDatabase
        // use closes the cursor after the single COUNT row has been read.
        fun rows(table: String) = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
        // A non-empty layouts table before the QA button makes the final zero show the clearing,
        // not an empty start.
        assertTrue(rows("layouts") > 0)
        // the interstitial override: the typed capping values are stored on submit
        val menu = backdoor()!!.requireView()
        menu.findViewById<View>(R.id.override_overlay).performClick()
        menu.findViewById<TextInputLayout>(R.id.max_interstials_capping).editText!!.setText("5")
        menu.findViewById<TextInputLayout>(R.id.max_screen_capping).editText!!.setText("2")
        menu.findViewById<View>(R.id.override_submit).performClick()
        // The interstitial capping field's value is read back through getOverrideNavScreens and
        // the screen capping field's through getOverrideNavMax.
        assertEquals(5, backdoor()!!.sharedPreferencesManager.getOverrideNavScreens())
        assertEquals(2, backdoor()!!.sharedPreferencesManager.getOverrideNavMax())
        backdoor()!!.requireView().findViewById<View>(R.id.qa_button).performClick()
        settle()

        // The sum is 0 only if all three tables are empty.
        assertEquals(0, rows("layouts") + rows("hierarchies") + rows("queries"))
    }
}
