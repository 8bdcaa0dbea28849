package com.quarilor.android.presentation.ui.account.notif

import dorsafen.HiltBaseFragment
import dorsafen.NotifAdapter
import dorsafen.NotifClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import databinding.FragmentAccountNotifBinding
import util.collectFlow
import util.viewLifecycleScope

/**
 * Lists the notification options, and the fragment itself takes item clicks from the adapter.
 */
internal class DorsaFenFragment : HiltBaseFragment(),
    OnApplyWindowInsetsListener, NotifClickListener {

    private lateinit var binding: FragmentAccountNotifBinding
    private val viewModel by viewModels<DorsaFenViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountNotifBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)

        binding.recyclerView.adapter = NotifAdapter(this)

        binding.navigationBar.setBackAction {
            findNavController().popBackStack()
        }

        // Every emission, including the first null, rebinds the whole list.
        collectFlow(
            viewModel.notificationsEnabled,
            onEach = { binding.recyclerView.adapter?.notifyDataSetChanged() }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the items are rebuilt each time the screen comes back; the
        // block waits until the view lifecycle is at least started.
        viewLifecycleScope.launchWhenStarted {
            viewModel.factory.buildItems()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only top and bottom padding is set, and the insets are returned unconsumed.
        binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
        return insets
    }
}
