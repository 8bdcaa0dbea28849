/*
 * Shows the notification opt-in rows in a list and keeps them in step with DorsaFenViewModel. The
 * view is inflated by hand and wrapped in a DetailsBinding built from the root, toolbar, list and
 * background views. A NotifAdapter that reports clicks to this fragment is set on the list. Each
 * emitted list goes to OptInsChangedHandler, and every resume starts NotifLoadCoroutine.
 */
package com.quarilor.android.presentation.ui.account.notif

import dorsafen.HiltBaseFragment
import dorsafen.NotifAdapter
import dorsafen.NotifClickListener
import dorsafen.NotifLoadCoroutine
import dorsafen.OptInsChangedHandler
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsBinding
import app.util.collectFlow
import app.util.getViewLifecycleScope
import com.quarilor.android.R
import com.quarilor.android.presentation.common.custom.CustomToolbar
import kotlinx.coroutines.CoroutineScope

internal class DorsaFenFragment : HiltBaseFragment(),
    OnApplyWindowInsetsListener, NotifClickListener {

    lateinit var binding: DetailsBinding
    val viewModel by viewModels<DorsaFenViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_account_notif, container, false)
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        binding = DetailsBinding(view as ConstraintLayout, view.findViewById<CustomToolbar>(R.id.navigation_bar),
            view.findViewById<RecyclerView>(R.id.recycler_view), view.findViewById(R.id.background))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)

        (binding.radioButton as RecyclerView).adapter = NotifAdapter(this)

        (binding.descriptionTextView as CustomToolbar).setBackAction {
            findNavController().popBackStack()
        }

        // The view model's state is null until the opt-in flow first emits, so null is passed on
        // as an empty list.
        collectFlow(
            viewModel.notificationsEnabled,
            { OptInsChangedHandler(this)(it as List<dorsafen.NotifItem>? ?: emptyList()) }
        )
    }

    override fun onResume() {
        super.onResume()
        // A new coroutine is launched on every resume. launchWhenStarted holds it until the view
        // is started and pauses it while the view is stopped.
        getViewLifecycleScope().launchWhenStarted(NotifLoadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the vertical padding follows the system bars, and the insets are passed on
        // unchanged.
        binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
        return insets
    }
}
