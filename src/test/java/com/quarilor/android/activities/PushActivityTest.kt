/*
 * Opens links the way a notification or widget delivers them. Each test starts PushActivity with
 * the link as intent data, on a cold start of a returning reader. It follows the hops to
 * LauncherActivity and then HomeActivity in that order, and then polls for whatever the link leads
 * to. An article id shows the article dialog, or the subscription offer for a subscribers'
 * article, and its picture opens the web gallery. An http page opens the web dialog. The server
 * and base URL properties are set up once per class, as in the other screen tests.
 */
package com.quarilor.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.quarilor.android.R
import com.quarilor.android.fragments.BaseArticleFragment
import java.time.Duration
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
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class PushActivityTest {

    companion object {
        private lateinit var server: ContentServer.Server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 is passed, so every address used in these tests comes from baseUrl.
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
     * Each call sleeps 100 ms of real time, then runs main-looper tasks due within the next 200
     * ms.
     */
    private fun settle() {
        Thread.sleep(100)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Starts, as the system would, the next activity the app asked for. */
    private fun <T : Activity> follow(type: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = null
        // Waits up to 100 settles for a started activity; a null intent after that fails at the !!
        // below.
        for (i in 0 until 100) {
            intent = Shadows.shadowOf(app).nextStartedActivity
            if (intent != null) break
            settle()
        }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Matches exact text anywhere in the tree, hidden views included, returning the first hit in
     * pre-order.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** A returning reader's cold start on the link: consent given, the wizard done, no configuration loaded yet. */
    private fun openLink(link: String): HomeActivity {
        // Clearing the static configuration makes each test start with none loaded, as a new
        // process would, instead of inheriting the previous test's.
        BaseHomeActivity.mConfig = null
        RuntimeEnvironment.getApplication().getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("consent_didomi", true).putBoolean("first_launch", false).putBoolean("force_wizard", false).commit()
        val push = Intent(RuntimeEnvironment.getApplication(), PushActivity::class.java).setData(Uri.parse(link))
        Robolectric.buildActivity(PushActivity::class.java, push).setup()
        // The two follows assert the order: PushActivity starts the launcher, and the launcher
        // starts the home screen.
        follow(LauncherActivity::class.java)
        return follow(HomeActivity::class.java)
    }

    @Test
    fun theWidgetsArticleLinkOpensThatArticle() {
        val home = openLink("quarilor://articleid/1010")

        var article: BaseArticleFragment? = null
        for (i in 0 until 100) {
            settle()
            // The article arrives through the platform fragment manager under the tag one_article;
            // the nullable cast lets polling go on while it is absent.
            article = home.fragmentManager.findFragmentByTag("one_article") as BaseArticleFragment?
            if (article?.view != null) break
        }
        assertEquals(1010L, article!!.mArticle.mId)
        // The title is searched in the fragment's dialog window, since the article is shown as a
        // dialog.
        assertTrue(find(article.dialog!!.window!!.decorView, "Brest holds the leaders to a draw") != null)
    }

    @Test
    fun aSubscribersArticleShowsTheSubscriptionOfferInstead() {
        val home = openLink("quarilor://articleid/1005")
        var offer: View? = null
        for (i in 0 until 100) {
            settle()
            // Article 1005 leads to the subscription fragment instead of an article page.
            offer = home.supportFragmentManager.findFragmentByTag("subscription")?.view
            if (offer != null) break
        }
        assertEquals("ONE MONTH SUBSCRIPTION", offer!!.findViewById<TextView>(R.id.subscription_one_month_text).text.toString())
        // lastLoadDataWithBaseURL records the last HTML passed to loadDataWithBaseURL, here the
        // offer text shown for a subscribers' article.
        val html = Shadows.shadowOf(offer.findViewById<WebView>(R.id.subscription_text)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("Cet article est réservé aux abonnés"))

        // "already a subscriber" opens the sign-in
        offer.findViewById<View>(R.id.subscription_already_ripple).performClick()
        var signIn: View? = null
        for (i in 0 until 20) {
            settle()
            // The sign-in form is the fragment tagged create_or_log_account.
            signIn = home.supportFragmentManager.findFragmentByTag("create_or_log_account")?.view
            if (signIn != null) break
        }
        assertTrue(signIn!!.findViewById<View>(R.id.dialog_account_email).isShown)
    }

    @Test
    fun anArticlesSlideshowOpensInTheWebGallery() {
        val home = openLink("quarilor://articleid/1004")
        var article: BaseArticleFragment? = null
        for (i in 0 until 100) {
            settle()
            article = home.fragmentManager.findFragmentByTag("one_article") as BaseArticleFragment?
            if (article?.view != null) break
        }
        article!!.view!!.findViewById<View>(R.id.article_picture_layout).performClick()
        // The slideshow opens GalleryWebActivity, whose web view receives the slideshow HTML
        // directly.
        val gallery = follow(GalleryWebActivity::class.java)
        val html = Shadows.shadowOf(gallery.findViewById<WebView>(R.id.web_webview)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<p>The crossing in pictures</p>"))
    }

    @Test
    fun aWebLinkOpensInTheWebDialog() {
        // The link is the server's base URL with pages/cgu appended as is.
        val page = server.baseUrl() + "pages/cgu"
        val home = openLink(page)
        var web: WebView? = null
        for (i in 0 until 100) {
            settle()
            web = home.supportFragmentManager.findFragmentByTag("dialogWebUrl")?.view?.findViewById(R.id.dialog_web_webview)
            if (web != null) break
        }
        // lastLoadedUrl must equal the link exactly, so the dialog loads the address unchanged.
        assertEquals(page, Shadows.shadowOf(web!!).lastLoadedUrl)
    }
}
