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
import app.ui.menu.ItemType
import util.collectFlow
import util.viewLifecycleScope

class AccountAboutFragment : BatchManager(), OnApplyWindowInsetsListener, AccountItemListener {

    private lateinit var binding: FormScreenBinding

    private val viewModel: AccountAboutViewModel by viewModels()

    override fun onMenuItemClicked(id: ItemType) {
        when (id) {
            ItemType.PRIVACY_SETTINGS -> {
                // Only PRIVACY_SETTINGS is handled here. Every other item type is ignored on
                // purpose by the empty else branch.
                viewModel.didomiManager.didomi.showPreferences(activity)
            }
            else -> {}
        }
    }

    override fun onPushOptinChanged(label: String?, @StringRes value: Int?) {
        // A null label returns before the view model is called. A null string resource is passed
        // on as empty text.
        viewModel.onPushOptinChanged(label ?: return, value?.let { getString(it) } ?: "")
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only top and bottom padding follow the system bars, so content stays clear of the status
        // and navigation bars. The insets are returned unconsumed so child views still receive
        // them.
        binding.root.updatePadding(top = systemBarInsets.top, bottom = systemBarInsets.bottom)

        return insets
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FormScreenBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener reads binding in onApplyWindowInsets, so it must be registered after
        // onCreateView has assigned binding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)
        binding.navigationBar.setBackAction(::popBackStack)
        binding.version.text = requireContext().getString(
            R.string.fragment_account_about_version,
            "3.0.8"
        )

        collectFlow(viewModel.events, ::onEvent)
        collectFlow(viewModel.state, ::onNewState)
        viewLifecycleScope.launchWhenStarted {
        }
    }

    private fun onEvent(event: Event) {
    }

    private fun onNewState(state: State?) {
    }
}
