/*
 * Routes values observed by AccountFragment by id: id 0 is cast to AccountState and updates the
 * account views, and any other id is cast to AccountEvent. A state sets the user on both status
 * views and shows logout and delete only for a logged-in user. It shows unsubscribe only for a
 * subscriber and posts the postponed transition once. An event toggles the restore menu item's
 * loading indicator or shows a snackbar.
 */
package app.account

import dimens.toPx

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.helpers.SharedHelpers
import app.ui.menu.AccountMenuItemView
import app.ui.menu.MenuItemId
import com.quarilor.android.presentation.ui.account.AccountFragment

class AccountFragmentEventHandler(
    private val fragment: AccountFragment,
    private val id: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (id) {
            0 -> onAccountStateChange(value as AccountState)
            else -> onFentenoEvent(value as AccountEvent)
        }
    }

    private fun onAccountStateChange(state: AccountState) {
        val binding = fragment.binding
        val user = state.user
        binding.userAccountState.setUser(user)
        binding.userSubscriptionState.setUser(user)

        // A null user, or one whose profile marks an anonymous subscriber, counts as logged out; a
        // null profile still counts as logged in.
        val isLoggedIn = user != null && user.profile?.isAnonymousSubscriber != true
        binding.logoutButton.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding.deleteButton.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding.unsubButton.visibility = if (user?.profile?.isSubscriber == true) View.VISIBLE else View.GONE

        val unsubButton = binding.unsubButton
        val params = unsubButton.layoutParams as LinearLayout.LayoutParams
        // When logout and delete are hidden, the larger 112 margin keeps unsubscribe from moving
        // up into their space.
        params.topMargin =
            if (isLoggedIn) 8.toPx()
            else 112.toPx()
        unsubButton.layoutParams = params

        // Runs only once per state instance.
        if (!state.consumed) {
            // The flag is set before posting, so the same state delivered again does not post
            // another transition starter.
            state.consumed = true
            binding.menuContainer.post(PostponedTransitionStarter(fragment, 29))
        }
    }

    private fun onFentenoEvent(event: AccountEvent) {
        when (event) {
            is RestoreLoading -> {
                val binding = fragment.binding
                val items = binding.menuContainer.children
                    .filterIsInstance<AccountMenuItemView>()
                // If no menu child has the RESTORE id, the loading flag is dropped.
                items.find { it.menuItemId == MenuItemId.RESTORE }
                    ?.setIsLoading(event.isLoading)
            }
            is Message2 -> {
                // A null message shows no snackbar.
                event.message?.let { message ->
                    SharedHelpers.showCustomSnackBar(
                        fragment.binding.root,
                        message
                    ).show()
                }
            }
        }
    }
}
