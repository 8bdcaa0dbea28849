/*
 * Shows the screen that confirms a finished signup and sends the user onward through the
 * ConnectionActivity two fragment levels up. Creating it records a push opt-in change tagged
 * SIGNUP_DONE. The home button goes to the main activity, and the main button returns to login
 * with the shared view model's credentials when both are filled.
 */
package com.quarilor.android.presentation.ui.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.connection.HiltConnectionSignupDoneFragmentBase
import app.connection.TransitionType
import app.connection.TransitionViewState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SignupDoneFragmentBinding
import javax.inject.Inject
import app.tracking.PushOptInManager
import tracking.TrackingEvent

/**
 * This fragment shows the signup done screen.
 */
@AndroidEntryPoint
class ConnectionSignupDoneFragment : HiltConnectionSignupDoneFragmentBase() {

    @Inject
    lateinit var batchManager: PushOptInManager

    private val viewModel: ConnectionViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; getSharedElements reads it, so it must not be called before the
     * view exists.
     */
    private lateinit var binding: SignupDoneFragmentBinding

    // Views animated during the transition between connection screens
    override fun getSharedElements(): ArrayList<TransitionViewState> = arrayListOf(
        TransitionViewState(binding.title, TransitionType.SHARED_ANIMATE),
        TransitionViewState(binding.illustration, TransitionType.SHARED_ANIMATE_START),
        TransitionViewState(binding.description, TransitionType.ANIMATE),
        TransitionViewState(binding.button, TransitionType.SHARED),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so it fires once per fragment instance rather than on every view
        // recreation.
        batchManager.trackOptInChange(TrackingEvent.SIGNUP_DONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SignupDoneFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homeButton.setOnClickListener { (requireParentFragment().parentFragment as? ConnectionActivity)?.goToMainActivity() }
        binding.button.setOnClickListener {
            (requireParentFragment().parentFragment as? ConnectionActivity)?.run {
                // Credentials are passed only when both fields are non-blank; for example, an
                // email with a blank password sends null instead.
                goToLoginFragment(viewModel.userCredentials.takeIf { credentials ->
                    !credentials.email.isNullOrBlank() &&
                    !credentials.password.isNullOrBlank()
                })
            }
        }
    }
}
