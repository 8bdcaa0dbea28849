package com.quarilor.android.presentation.ui.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import app.bottomsheet.BottomSheetNavigationListener
import app.connection.ConnectionClickListener
import app.connection.ConnectionFragmentArgs
import app.connection.ConnectionFragmentBase
import app.databinding.SearchBarBinding
import app.views.updateSpacing
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.onboarding.OnBoardingEventViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConnectionFragment : ConnectionFragmentBase(), NavController.OnDestinationChangedListener {

    private val viewModel: ConnectionViewModel by activityViewModels()

    /**
     * Scoped to the onboarding graph. Resolving it throws IllegalArgumentException unless that
     * graph is on the back stack.
     */
    private val onBoardingEventViewModel: OnBoardingEventViewModel by navGraphViewModels(R.id.onboarding_graph)

    private val navArgs: ConnectionFragmentArgs by navArgs()

    private lateinit var binding: SearchBarBinding

    /**
     * Assigned in onCreateView. onApplyWindowInsets uses it, so insets must not arrive before the
     * view exists.
     */
    override lateinit var root: ViewGroup

    private val navigationListener = BottomSheetNavigationListener(this)

    override fun getBottomSheetCallback() = navigationListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on view recreation. It clears state left in the
        // activity-scoped model by an earlier pass through the flow.
        viewModel.resetSavedState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_account_connection, container, false)
        // The inflated root is both the binding root and its constraint root, so it is passed
        // twice below.
        val layout = view as ConstraintLayout

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        binding = SearchBarBinding(
            layout,
            layout,
            findRequired(R.id.back_button),
            findRequired(R.id.close_button),
            findRequired(R.id.dialog_handle),
            findRequired(R.id.navHostFragment)
        )
        root = binding.root

        return root
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        lifecycleScope.launchWhenStarted {
            // The back button is hidden only on the start destination and shown on every later
            // one.
            binding.backButton.isVisible = destination.id != R.id.connection_start_fragment
        }
    }

    override fun dismissDialog() {
        lifecycleScope.launch {
            // currentDestination is null until the graph is set; in that case nothing is
            // dismissed.
            navGraphController().currentDestination?.let {
                onBoardingEventViewModel.onDismissListener(
                    navArgs.authType == OnBoardingEnum.LOGIN.name,
                    it.id,
                    lifecycleScope
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launchWhenStarted {
            // Registration waits until STARTED. NavController then reports the current destination
            // right away, so the back button is set at once.
            navGraphController().addOnDestinationChangedListener(this@ConnectionFragment)
        }
        binding.closeButton.setOnClickListener(ConnectionClickListener(this, 0))
        binding.backButton.setOnClickListener(ConnectionClickListener(this, 1))
        lifecycleScope.launch {
            viewModel.stateFlow.collect { }
        }
    }

    /**
     * Insets handling
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Only the system-bar bottom inset is applied, as bottom spacing on the root.
        root.updateSpacing(bottom = bars.bottom)
        super.onApplyWindowInsets(v, insets)
        // The same insets are returned unconsumed, so child views still receive them.
        return insets
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
