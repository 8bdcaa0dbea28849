/*
 * Turns account navigation events into actions on AccountFragment. NoArgsEvent.alternateInstance
 * opens the account connection screen, and defaultInstance shows the credentials dialog.
 * NavigateToWebView opens a web view. NavigateToPaywall shows FentenoPaywallFragment as a dialog
 * on the activity's fragment manager. Other values fall through the when and do nothing.
 */
package app.account

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import app.ui.MultiLambda
import app.dialog.AccountConnectionAction
import app.dialog.WebViewAction
import app.paywall.FentenoPaywallFragment
import app.util.showCredentialsDialog
import com.quarilor.android.presentation.ui.account.AccountFragment

class NavEventHandler(private val fragment: AccountFragment) : Function1<Any?, Unit> {

    override fun invoke(event: Any?) {
        try {
            // findNavController throws IllegalStateException when the fragment has no
            // NavController; the catch below then drops the event silently.
            val navController = fragment.findNavController()
            when (event) {
                NoArgsEvent.alternateInstance -> {
                    navController.navigate(AccountConnectionAction(false))
                }
                NoArgsEvent.defaultInstance -> {
                    fragment.showCredentialsDialog(
                        MultiLambda(fragment, 2)
                    )
                }
                is NavigateToWebView -> {
                    // WebViewAction takes the title first and the URL second, the reverse of the
                    // event's field order.
                    navController.navigate(WebViewAction(event.title, event.url))
                }
                is NavigateToPaywall -> {
                    // A detached fragment has a null activity, so the paywall is skipped.
                    fragment.activity?.let { activity: FragmentActivity ->
                        val fragmentManager: FragmentManager = activity.supportFragmentManager
                        val tag = FentenoPaywallFragment::class.java.name
                        FentenoPaywallFragment().apply {
                            arguments = bundleOf(
                                "FentenoPaywallFragment.bundle.key.placementId" to event.placementId
                            )
                        }.show(fragmentManager, tag)
                    }
                }
            }
        } catch (e: IllegalStateException) {}
    }
}
