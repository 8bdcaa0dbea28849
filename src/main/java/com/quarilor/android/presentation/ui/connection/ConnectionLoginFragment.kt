/*
 * Shows the email and password login form and passes its input to the activity-scoped
 * ConnectionViewModel. onCreateView inflates the binding, which getSharedElements and
 * onViewCreated both read, so neither may run before it. onViewCreated prefills the email,
 * attaches the view model's text watchers, wires the button and the password field's keyboard
 * action to loginWithEmailAndPassword, and collects the view model's state flow through a
 * ConnectionEventAdapter. Each view creation also reports the login screen to analytics.
 */
package com.quarilor.android.presentation.ui.connection

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.connection.ConnectionEventAdapter
import app.connection.button
import app.connection.constraintRoot
import app.connection.forgotPasswordButton
import app.connection.illustration
import app.connection.loginField
import app.connection.passwordField
import com.quarilor.android.R
import app.connection.HiltConnectionLoginFragmentBase
import app.connection.TransitionType
import app.connection.TransitionViewState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FormScreenBinding
import javax.inject.Inject
import app.tracking.AnalyticsTracker
import tracking.ScreenName
import app.util.collectFlow

/**
 * This fragment shows the login form.
 */
@AndroidEntryPoint
class ConnectionLoginFragment : HiltConnectionLoginFragmentBase(), TextView.OnEditorActionListener {

    @Inject
    lateinit var pianoAnalyticsManager: AnalyticsTracker

    /**
     * Scoped to the activity, so the credentials, watchers and state are the same instance the
     * other connection fragments use.
     */
    private val viewModel: ConnectionViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; being lateinit, reading it earlier throws.
     */
    lateinit var binding: FormScreenBinding

    // Views animated during the transition between connection screens
    override fun getSharedElements(): ArrayList<TransitionViewState> = arrayListOf(
        TransitionViewState(binding.message, TransitionType.SHARED_ANIMATE),
        TransitionViewState(binding.illustration, TransitionType.SHARED_ANIMATE_START),
        TransitionViewState(binding.loginField, TransitionType.SHARED),
        TransitionViewState(binding.passwordField, TransitionType.SHARED_ANIMATE),
        TransitionViewState(binding.button, TransitionType.SHARED),
        TransitionViewState(binding.forgotPasswordButton, TransitionType.ANIMATE),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FormScreenBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter sends a down and an up event; logging in only on down, or on a null
            // event from the IME Go action, makes one press start one login while both events are
            // still consumed.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                viewModel.loginWithEmailAndPassword()
            }
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes to signup only when the fragment two levels up is a ConnectionActivity; otherwise
        // the as? cast yields null and the tap does nothing.
        binding.constraintRoot.setOnClickListener { (parentFragment?.parentFragment as? ConnectionActivity)?.goToSignupFragment() }
        binding.forgotPasswordButton.setOnClickListener(::navigateToForgotPassword)
        binding.button.setOnClickListener { viewModel.loginWithEmailAndPassword() }

        // The email is prefilled from the shared credentials before the text watchers are
        // attached.
        binding.loginField.setText(viewModel.userCredentials.email)
        binding.loginField.setTextChangedListener(viewModel.emailTextWatcher)
        binding.passwordField.setTextChangedListener(viewModel.passwordTextWatcher)
        binding.passwordField.setOnEditorActionListener(this)
        collectFlow(viewModel.stateFlow, ConnectionEventAdapter(this, 2))

        pianoAnalyticsManager.trackScreen(
            ScreenName.LOGIN,
            emptyMap(),
        )
    }

    // The forgotten-password step of the flow.
    private fun navigateToForgotPassword(view: View) {
        // The unused view parameter lets this function be passed by reference as a click listener.
        findNavController().navigate(R.id.accountConnectionForgotFragment)
    }
}
