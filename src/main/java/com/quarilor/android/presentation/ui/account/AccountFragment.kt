/*
 * Shows the account screen. It inflates the layout, wires the navigation bar, state views and
 * buttons, adds the menu rows and then collects three flows from AccountViewModel. Menu rows call
 * back into onMenuItemClicked, which either navigates directly or hands the choice to the view
 * model. State, navigation and message events come back as flows and are handled one event at a
 * time. The root view takes the system bar top inset as its top padding.
 */
package com.quarilor.android.presentation.ui.account

import dimens.toPx

import app.account.AccountActionRunner
import app.account.BaseHiltFragment
import app.account.AccountFragmentEventHandler
import app.account.NavEventHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarilor.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentAccountBinding
import javax.inject.Inject
import app.tracking.AnalyticsTracker
import app.tracking.MonCompteHomeDestination
import app.ui.menu.AccountItemListener
import app.ui.menu.CountViewItem
import app.ui.menu.MenuItemId
import app.ui.menu.MenuItemViewItem
import app.dialog.FavoriteAction
import app.util.collectFlow
import views.ViewBuilder
import views.createViews

@AndroidEntryPoint
class AccountFragment :
    BaseHiltFragment(),
    OnApplyWindowInsetsListener,
    AccountItemListener,
    View.OnClickListener {
    /**
     * Injected by Hilt and used only to record the screen view in onViewCreated.
     */
    @Inject
    lateinit var pianoAnalyticsManager: AnalyticsTracker

    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Scoped to this fragment by viewModels, so it outlives view recreation and is shared by every
     * handler created in onViewCreated.
     */
    val viewModel by viewModels<AccountViewModel>()
    lateinit var binding: FragmentAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is the insets listener, so onApplyWindowInsets runs for the root each time
        // insets are dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)

        // The back and title actions use the same runner class with different indices, and the
        // view model's tap counting is driven from the title.
        binding.navigationBar.setBackAction(AccountActionRunner(this, 0))
        binding.navigationBar.setTitleAction(AccountActionRunner(this, 1))
        // The view model implements AccountActions and SubscriptionActions, so taps in these state
        // views go straight to it.
        binding.userAccountState.setActions(viewModel)
        binding.userSubscriptionState.setActions(viewModel)
        // All three buttons share onClick, which tells them apart by view id.
        binding.logoutButton.setOnClickListener(this)
        binding.unsubButton.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)

        initMenuContainer()

        // State and messages share the handler class under different indices, while navigation
        // events have their own handler.
        collectFlow(
            viewModel.accountStateFlow,
            AccountFragmentEventHandler(this, 0),
        )
        collectFlow(viewModel.navigationFlow, NavEventHandler(this))
        collectFlow(
            viewModel.messageFlow,
            AccountFragmentEventHandler(this, 1),
        )

        // Runs on every view creation, so returning to this screen from the back stack records it
        // again.
        pianoAnalyticsManager.trackScreen(MonCompteHomeDestination.INSTANCE, emptyMap())
    }

    /**
     * Take items A, B and C. They are inserted at index 2 as C, then B, then A, and each insert
     * shifts the earlier ones right, giving children x, y, A, B, C. The container needs at least
     * two children already, or addView at index 2 throws.
     */
    private fun initMenuContainer() {
        // each view goes in at index 2 in reverse, so the items keep their order after the first two children
        ViewBuilder.createViews(
            requireContext(),
            listOf(
                CountViewItem(R.string.account_menu_item_settings_title, 28.toPx()),
                MenuItemViewItem(
                    R.string.account_menu_item_restore_subscription,
                    MenuItemId.RESTORE,
                    this,
                ),
                MenuItemViewItem(R.string.account_menu_item_favorites, MenuItemId.FAVORITES, this),
                MenuItemViewItem(
                    R.string.account_menu_item_notifications,
                    MenuItemId.NOTIFICATIONS,
                    this,
                ),
                MenuItemViewItem(R.string.account_menu_item_font_size, MenuItemId.FONT_SIZE, this),
                CountViewItem(R.string.account_menu_item_help_title, 28.toPx()),
                MenuItemViewItem(R.string.account_menu_item_faq, MenuItemId.FAQ, this),
                MenuItemViewItem(R.string.account_menu_item_contact, MenuItemId.CONTACT, this),
                MenuItemViewItem(R.string.account_menu_item_about, MenuItemId.ABOUT, this),
            ),
        ).asReversed().forEach { view -> binding.menuContainer.addView(view, 2) }
    }

    /**
     * Only the top of the system bar insets becomes padding. The insets are returned unconsumed,
     * so child views can still apply them.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.updatePadding(top = statusBarInsets.top)
        return insets
    }

    /**
     * FAQ and CONTACT go through the view model as navigation events, while the other items
     * navigate directly. Any other MenuItemId does nothing.
     */
    override fun onMenuItemClicked(id: MenuItemId) {
        when (id) {
            MenuItemId.FAVORITES -> {
                findNavController().navigate(FavoriteAction(false))
            }

            MenuItemId.FAQ -> {
                viewModel.onHelpItemClicked(id)
            }

            MenuItemId.CONTACT -> {
                viewModel.onHelpItemClicked(id)
            }

            MenuItemId.ABOUT -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_accountAboutFragment))
            }

            MenuItemId.NOTIFICATIONS -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_dorsaFenFragment))
            }

            MenuItemId.FONT_SIZE -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_accountFontSizeFragment))
            }

            MenuItemId.RESTORE -> {
                viewModel.requestRestorePurchase()
            }

            else -> Unit
        }
    }

    override fun onPushOptinChanged(
        title: String?,
        resId: Int?,
    ) {
        // The title is used as the URL. A null title does nothing, and a null resId gives an empty
        // page title.
        title?.let { url ->
            viewModel.openUrl(url, resId?.let(::getString).orEmpty())
        }
    }

    override fun onClick(view: View?) {
        // A null view or any other id falls through with no effect.
        when (view?.id) {
            R.id.logout_button -> {
                viewModel.logout()
            }

            R.id.unsub_button -> {
                viewModel.unsubscribe()
            }

            R.id.delete_button -> {
                viewModel.requestDeletionAccount()
            }
        }
    }
}
