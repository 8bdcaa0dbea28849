/*
 * Drives the sign-in flow of MainActivity under Robolectric against a local ContentServer. It
 * covers e-mail lookup, log-in, sign-up, log-out, the login deep link and refreshing an expired
 * session at start. The helpers go down a chain of fragments: the activity's NavHostFragment, the
 * ConnectionFragment sheet among its children, the sheet's own NavHostFragment, and then the
 * current step, whose form fields are typed into and submitted. After each action, settle waits
 * for the expected step, error or account text. Results are read from the visible UI, the server's
 * recorded requests, and the token JSON stored in shared preferences.
 */
package com.quarilor.android.presentation.ui.connection

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.model.OnBoardingEntity
import app.tracking.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarilor.android.R
import com.quarilor.android.data.entities.models.TokenServer
import com.quarilor.android.domain.models.UserCredentials
import com.quarilor.android.presentation.TelegrammeApplication
import com.quarilor.android.presentation.common.custom.CustomFormField
import com.quarilor.android.presentation.ui.main.MainActivity
import data.database.OnBoardingDao
import java.security.MessageDigest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
class ConnectionTest {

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
     * This is a getter, so each read follows the Application that Robolectric created for the
     * current test.
     */
    private val component: AppComponent
        get() = (RuntimeEnvironment.getApplication() as TelegrammeApplication).generatedComponent() as AppComponent

    /**
     * There are up to 40 passes, each with 100 ms of real sleep and 200 ms of looper time, so
     * about 4 s of real waiting at most. The default condition never stops early. A final 500 ms
     * idle always runs.
     */
    private fun settle(until: () -> Boolean = { false }) {
        for (i in 0 until 40) {
            Thread.sleep(100)
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) break
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Returns the first visible TextView in depth-first order whose text equals the given text
     * exactly, or null.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    /** The account screen (the main navigation's current screen). */
    private fun account(activity: MainActivity): View = host(activity).childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Null once the sheet has been dismissed; several waits use that null to mean the flow has
     * closed.
     */
    private fun sheet(activity: MainActivity): ConnectionFragment? =
        host(activity).childFragmentManager.fragments.filterIsInstance<ConnectionFragment>().firstOrNull()

    /** The step of the sign-in flow the sheet shows now. */
    private fun step(activity: MainActivity): Fragment? =
        (sheet(activity)?.childFragmentManager?.findFragmentById(R.id.navHostFragment) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Throws if no step is showing or the step has no view with this id.
     */
    private fun field(activity: MainActivity, id: Int): CustomFormField = step(activity)!!.requireView().findViewById(id)

    private fun type(activity: MainActivity, id: Int, text: String) {
        // setText writes straight into the EditText inside the CustomFormField, with no key
        // events.
        field(activity, id).findViewById<EditText>(R.id.field).setText(text)
    }

    /**
     * The label counts only while the field reports hasError, so a label left over from an earlier
     * error is ignored; otherwise the result is null.
     */
    private fun error(activity: MainActivity, id: Int): String? =
        field(activity, id).takeIf { it.hasError }?.findViewById<TextView>(R.id.error_label)?.text?.toString()

    private fun submit(activity: MainActivity) {
        step(activity)!!.requireView().findViewById<View>(R.id.button).performClick()
    }

    /** A returning reader starts the app and opens the account tab. */
    private fun openAccount(): MainActivity {
        // Onboarding is marked completed before MainActivity is built.
        runBlocking { (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding")) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Setting selectedItemId switches tabs as a tap would; the wait ends when the navigation
        // controller reaches accountFragment.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.accountFragment
        settle { host(activity).navController.currentDestination?.id == R.id.accountFragment }
        return activity
    }

    /** ... and taps the account screen's "Log in" button. */
    private fun openSignIn(): MainActivity {
        val activity = openAccount()
        // The wait ends once the sheet's inner host shows ConnectionEmailFragment.
        account(activity).findViewById<View>(R.id.connection_button).performClick()
        settle { step(activity) is ConnectionEmailFragment }
        return activity
    }

    /**
     * Each byte is formatted as two lowercase hex digits, and a negative byte is formatted as
     * unsigned (10 gives "0a", -1 gives "ff"). The 16 digest bytes therefore give 32 characters.
     */
    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun storedToken(): TokenServer? {
        // Parses the JSON stored under key.token with the app's own adapter; returns null when
        // nothing is stored.
        val preferences = component.sharedPreferencesManager.get() as AppPreferences
        return preferences.sharedPreferences.getString("key.token", null)
            ?.let { preferences.jsonProvider.adapter(TokenServer::class.java).fromJson(it) }
    }

    @Test
    fun aKnownEmailLeadsToLogInAWrongPasswordIsRefusedOnTheFieldAndTheRightOneSignsIn() {
        val activity = openSignIn()
        type(activity, R.id.email_field, "reader@example.org")
        submit(activity)
        settle { step(activity) is ConnectionLoginFragment }
        // The existence check must be requested with the MD5 of the address, not the address
        // itself.
        assertTrue(server.requests().contains("GET /accounts/exist/" + md5("reader@example.org")))

        type(activity, R.id.password_field, "not-the-password")
        submit(activity)
        settle { error(activity, R.id.password_field) != null }
        // A refused password shows this message on the password field, and no token may be stored.
        assertEquals("Une erreur est survenue [-20][400]", error(activity, R.id.password_field))
        assertNull(storedToken())

        // the forgotten-password step shows the typed e-mail; back to log in
        step(activity)!!.requireView().findViewById<View>(R.id.forgot_password_button).performClick()
        settle { step(activity) is ConnectionForgotFragment }
        assertEquals("reader@example.org", field(activity, R.id.email_field).text)
        // The back button belongs to the sheet rather than the step, so it is looked up in the
        // sheet's view.
        sheet(activity)!!.requireView().findViewById<View>(R.id.back_button).performClick()
        settle { step(activity) is ConnectionLoginFragment }

        type(activity, R.id.password_field, "reader-password")
        submit(activity)
        // The wait needs both conditions: the sheet is gone and the account screen shows the
        // e-mail.
        settle { sheet(activity) == null && find(account(activity), "reader@example.org") != null }

        assertNull(sheet(activity))
        assertNotNull(find(account(activity), "reader@example.org"))
        assertNotNull(storedToken()?.refreshToken)
    }

    @Test
    fun aNewEmailLeadsToSignUpAShortPasswordIsRefusedBeforeAnyRequestAndTheNewAccountIsSignedIn() {
        val activity = openSignIn()
        type(activity, R.id.email_field, "new.reader@example.org")
        submit(activity)
        settle { step(activity) is ConnectionSignupFragment }

        type(activity, R.id.password_field, "abc1")
        submit(activity)
        settle { error(activity, R.id.password_field) != null }
        assertEquals("Mot de passe incorrect", error(activity, R.id.password_field))
        // "abc1" gets a field error while no register request is recorded at all.
        assertTrue(server.requests().none { it.startsWith("POST /accounts/register") })

        type(activity, R.id.password_field, "morning2026")
        submit(activity)
        settle { step(activity) is ConnectionSignupDoneFragment }
        assertTrue(step(activity) is ConnectionSignupDoneFragment)

        // The done step's home button must close the sheet and leave the reader signed in.
        step(activity)!!.requireView().findViewById<View>(R.id.home_button).performClick()
        settle { sheet(activity) == null && find(account(activity), "new.reader@example.org") != null }
        assertNull(sheet(activity))
        assertNotNull(find(account(activity), "new.reader@example.org"))
        assertTrue(server.requests().contains("POST /accounts/register"))

        // logged out, the reader logs in again with the new password
        account(activity).findViewById<View>(R.id.logout_button).performClick()
        // After log-out the wait is for connection_button to be visible again; the flow is then
        // repeated and must reach the login step with the new password.
        settle { account(activity).findViewById<View>(R.id.connection_button).isShown }
        account(activity).findViewById<View>(R.id.connection_button).performClick()
        settle { step(activity) is ConnectionEmailFragment }
        type(activity, R.id.email_field, "new.reader@example.org")
        submit(activity)
        settle { step(activity) is ConnectionLoginFragment }
        type(activity, R.id.password_field, "morning2026")
        submit(activity)
        settle { sheet(activity) == null && find(account(activity), "new.reader@example.org") != null }
        assertNotNull(find(account(activity), "new.reader@example.org"))
    }

    @Test
    fun theLoginLinkOpensTheEmailStepWhereAnInvalidEmailIsRefusedWithoutAnyRequest() {
        runBlocking { (component.onBoardingDao.get() as OnBoardingDao).setOnboardingCompleted(OnBoardingEntity(true, "onboarding")) }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("newsreader://user/login"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle { step(activity) is ConnectionEmailFragment }
        // Requests made during start-up are counted here, so only those after the submit are
        // checked.
        val before = server.requests().size
        type(activity, R.id.email_field, "reader-at-example")
        submit(activity)
        settle { error(activity, R.id.email_field) != null }

        assertEquals("Email incorrect", error(activity, R.id.email_field))
        assertTrue(step(activity) is ConnectionEmailFragment)
        assertTrue(server.requests().drop(before).none { it.contains("/accounts/") })
    }

    /**
     * The test logs in through the repository to create a stored session, then damages its access
     * token before the activity starts.
     */
    @Test
    fun anExpiredAccessTokenIsRefreshedWithTheRefreshTokenAtTheNextStart() = runBlocking {
        // a session from an earlier run whose access token has expired since
        component.provideConfigRepository().loginWithCredentials(UserCredentials("reader@example.org", "reader-password"))
        val signedIn = storedToken()!!
        val preferences = component.sharedPreferencesManager.get() as AppPreferences
        // Every occurrence of the access token in the stored JSON becomes "expired", and the
        // refresh token is kept. commit() writes synchronously, so the change is stored before
        // openAccount builds the activity.
        val expired = preferences.sharedPreferences.getString("key.token", null)!!.replace(signedIn.accessToken!!, "expired")
        preferences.sharedPreferences.edit().putString("key.token", expired).commit()

        val activity = openAccount()
        settle { find(account(activity), "reader@example.org") != null }

        assertNotNull(find(account(activity), "reader@example.org"))
        assertNotEquals("expired", storedToken()!!.accessToken)
        // The refresh must give a new access token and also a refresh token different from the one
        // it used.
        assertNotEquals(signedIn.refreshToken, storedToken()!!.refreshToken)
    }
}
