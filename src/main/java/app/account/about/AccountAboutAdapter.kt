/*
 * Serves as one callback for an about screen fragment, its behaviour fixed by kind at
 * construction. One instance turns a navigation event into web view navigation with the event's
 * title and URL. Another turns a links configuration into rows inside the fragment's submitButton
 * container. Each call reads the fragment's nav controller, binding and context, so the fragment
 * must be attached and have a live view.
 */
package app.account.about

import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import app.dialog.WebViewAction
import app.ui.menu.AboutViewItem
import app.ui.menu.MenuItemId
import app.ui.menu.MenuItemViewItem
import views.ViewBuilder
import views.createViews
import com.quarilor.android.R
import com.quarilor.android.data.entities.models.configuration.Links
import com.quarilor.android.presentation.ui.account.about.AccountAboutFragment
import com.quarilor.android.presentation.ui.account.about.AccountAboutViewModel

// Kind 0 forwards navigation events, any other kind rebuilds the list of links
class AccountAboutAdapter(private val receiver: AccountAboutFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> run {
                // A payload of any other type throws a cast exception here.
                val event = p1 as AccountAboutViewModel.NavigationEvent
                receiver.findNavController().navigate(WebViewAction(event.title, event.url))
            }
            else -> run {
                // A null payload returns early and leaves the rows already on screen.
                val links = p1 as Links?
                if (links == null) return@run
                (receiver.binding.submitButton as LinearLayout).removeAllViews()
                val context = receiver.requireContext()
                // Rows are added in this order: mentions, policy, the CMP menu entry, CGU, then
                // CGV.
                val list = listOf(
                    AboutViewItem(
                        R.string.fragment_account_about_mentions_title,
                        links.mentionsLegales,
                        receiver
                    ),
                    AboutViewItem(
                        R.string.fragment_account_about_policy_title,
                        links.policy,
                        receiver
                    ),
                    MenuItemViewItem(
                        R.string.fragment_account_about_cmp_title,
                        MenuItemId.CMP,
                        receiver
                    ),
                    AboutViewItem(R.string.fragment_account_about_cgu_title, links.cgu, receiver),
                    AboutViewItem(R.string.fragment_account_about_cgv_title, links.cgv, receiver),
                )
                // Because the container is cleared first, each new emission replaces the rows
                // instead of piling more onto them.
                for (view in ViewBuilder.createViews(context, list)) {
                    (receiver.binding.submitButton as LinearLayout).addView(view)
                }
            }
        }
    }
}
