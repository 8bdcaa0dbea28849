/*
 * Hosts the connection flow in a bottom sheet whose layout holds an inner navigation host, and
 * implements ConnectionActivity to offer navigation to login or signup and a way to finish. On
 * first creation it resets the activity-scoped ConnectionViewModel. After start it registers
 * itself on the inner NavController and hides searchBackground while the email step is shown.
 * Clicks on searchButton and searchBackground go to ConnectionClickListener, and window insets pad
 * the content container by the bottom system-bar height.
 */
package com.quarilor.android.presentation.ui.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import app.bottomsheet.BottomSheetNavigationListener
import app.connection.ConnectionClickListener
import app.connection.ConnectionFragmentArgs
import app.connection.ConnectionFragmentBase
import app.databinding.SearchBarBinding
import app.connection.DismissDialogCoroutine
import com.quarilor.android.domain.models.UserCredentials
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.onboarding.OnBoardingEventViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConnectionFragment : ConnectionFragmentBase(), NavController.OnDestinationChangedListener, ConnectionActivity {

    private val viewModel: ConnectionViewModel by activityViewModels()

    private val onBoardingEventViewModel: OnBoardingEventViewModel by navGraphViewModels(R.id.onboarding_graph)

    private val navArgs: ConnectionFragmentArgs by navArgs()

    lateinit var binding: SearchBarBinding

    override lateinit var contentContainer: ViewGroup

    /**
     * Exposed through bottomSheetCallback, so every read of that property gets this same instance.
     */
    private val navigationListener = BottomSheetNavigationListener(this)

    override val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
        get() = navigationListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, not when the fragment is recreated from saved state. It
        // clears state left in the activity-scoped model by an earlier pass through the flow.
        if (savedInstanceState == null) {
            viewModel.resetSavedState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_account_connection, container, false)
        val layout = view as ConstraintLayout

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The ConstraintLayout root fills the first two constructor slots, and the remaining ids
        // must follow the constructor's order.
        binding = SearchBarBinding(
            layout,
            layout,
            findRequired(R.id.back_button),
            findRequired(R.id.close_button),
            findRequired(R.id.dialog_handle),
            findRequired(R.id.navHostFragment)
        )
        // Kept for onApplyWindowInsets, which pads this container.
        contentContainer = binding.root as ViewGroup

        return contentContainer
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Waits until STARTED, so a change reported while stopped is applied on return. For
        // example, arriving at accountConnectionEmailFragment hides searchBackground, and any
        // other destination shows it.
        lifecycleScope.launchWhenStarted {
            binding.searchBackground.isVisible = destination.id != R.id.accountConnectionEmailFragment
        }
    }

    /**
     * Goes back one step of the inner flow, or closes the sheet when nothing is left to pop (see
     * DismissDialogCoroutine).
     */
    @Suppress("UNCHECKED_CAST")
    fun navigateBack() {
        // The cast gives DismissDialogCoroutine the block type that launch expects. Because it
        // runs in lifecycleScope, it is cancelled if the fragment is destroyed first.
        lifecycleScope.launch(block = DismissDialogCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun goToMainActivity() {
        dismiss()
    }

    override fun goToLoginFragment(credentials: UserCredentials?) {
        // A null argument keeps the credentials already in the model, and a non-null one replaces
        // them before the inner controller moves to login.
        credentials?.let { viewModel.userCredentials = it }
        navGraphController().navigate(R.id.action_to_login)
    }

    override fun goToSignupFragment() {
        navGraphController().navigate(R.id.action_to_signup)
    }

    // The controller of the inner connection flow (R.id.navHostFragment).
    private fun navGraphController(): NavController = binding.searchEditText.findNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding the listener makes the controller report its current destination immediately, so
        // searchBackground gets its visibility once the fragment starts.
        lifecycleScope.launchWhenStarted {
            navGraphController().addOnDestinationChangedListener(this@ConnectionFragment)
        }
        binding.searchButton.setOnClickListener(ConnectionClickListener(this, 0))
        binding.searchBackground.setOnClickListener(ConnectionClickListener(this, 1))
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
        // Only the bottom system-bar inset becomes padding, and the insets are returned as
        // received after the base class has seen them.
        contentContainer.updatePadding(bottom = bars.bottom)
        super.onApplyWindowInsets(v, insets)
        return insets
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
