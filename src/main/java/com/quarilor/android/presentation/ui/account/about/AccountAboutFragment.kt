/*
 * Drives the account "about" screen: it inflates the layout and builds a FormScreenBinding by
 * hand, pads the root for system bars, wires the toolbar back action and shows a version line.
 * View model events and state go to onEvent and onNewState, which hand each value to an
 * AccountAboutAdapter. Menu callbacks pass consent-preference requests and push opt-in changes to
 * the view model. binding is set in onCreateView, so it must run before onViewCreated and the
 * inset listener touch it.
 */
package com.quarilor.android.presentation.ui.account.about

import about.BatchManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import com.quarilor.android.R
import app.databinding.FormScreenBinding
import app.ui.menu.AccountItemListener
import app.ui.menu.MenuItemId
import app.account.about.AccountAboutAdapter
import app.util.collectFlow
import app.util.getViewLifecycleScope
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.databinding.SeparatorBinding
import android.widget.LinearLayout
import com.quarilor.android.data.entities.models.configuration.Links
import com.quarilor.android.presentation.common.custom.CustomToolbar

class AccountAboutFragment : BatchManager(), OnApplyWindowInsetsListener, AccountItemListener {

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FormScreenBinding

    private val viewModel: AccountAboutViewModel by viewModels()

    override fun onMenuItemClicked(id: MenuItemId) {
        when (id) {
            MenuItemId.CMP -> {
                // Only CMP is handled here. Every other item type is ignored on
                // purpose by the empty else branch.
                viewModel.didomiManager.didomi.showPreferences(activity)
            }
            else -> {}
        }
    }

    override fun onPushOptinChanged(label: String?, @StringRes value: Int?) {
        // A null label drops the call. A null value becomes an empty string, and any other value
        // is resolved as a string resource; for example, ("x", null) reaches the view model as
        // ("x", "").
        viewModel.onPushOptinChanged(label ?: return, value?.let { getString(it) } ?: "")
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only top and bottom padding follow the system bars; left and right padding are left as
        // they are.
        binding.root.updatePadding(top = systemBarInsets.top, bottom = systemBarInsets.bottom)

        // The insets are returned as received, so this listener does not consume them.
        return insets
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_account_about, container, false)
        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast needs the layout root to be a ConstraintLayout, or it throws
        // ClassCastException. The arguments follow the FormScreenBinding constructor order.
        binding = FormScreenBinding(
            view as ConstraintLayout,
            findRequired<AppCompatImageView>(R.id.image),
            findRequired<AppCompatTextView>(R.id.title),
            SeparatorBinding.bind(findRequired(R.id.separator)),
            findRequired<LinearLayout>(R.id.links_container),
            findRequired<CustomToolbar>(R.id.navigation_bar),
            findRequired<View>(R.id.background),
            findRequired<AppCompatTextView>(R.id.version)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is registered here rather than in onCreateView, after binding has been assigned.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)
        (binding.nameField as CustomToolbar).setBackAction { findNavController().popBackStack() }
        // The format string takes the version text as its single argument.
        binding.message.text = requireContext().getString(
            R.string.fragment_account_about_version,
            "3.0.8"
        )

        collectFlow(viewModel.events, ::onEvent)
        collectFlow(viewModel.state, ::onNewState)
        getViewLifecycleScope().launchWhenStarted {
        }
    }

    private fun onEvent(event: Any?) {
        // Each value builds a new AccountAboutAdapter with selector 0, while onNewState uses 1,
        // and invokes it with that value.
        AccountAboutAdapter(this, 0)(event)
    }

    private fun onNewState(state: Any?) {
        AccountAboutAdapter(this, 1)(state)
    }
}
