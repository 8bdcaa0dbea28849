/*
 * Runs the signup form of the connection flow: an e-mail field, a password field with three rule
 * checks, and buttons whose clicks go to SignupClickListener with different index values. It uses
 * the activity-scoped ConnectionViewModel, which other screens of the activity share. It also
 * fills the e-mail field from that model and feeds both fields' edits to the model's text
 * watchers. It collects the model's state and configuration flows through ConnectionEventAdapter.
 * The binding is set in onCreateView, so onViewCreated, getSharedElements and updateFieldColors
 * need that step to have run first.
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
import androidx.lifecycle.viewModelScope

import app.connection.ConnectionEventAdapter
import app.connection.HiltConnectionSignupFragmentBase
import app.connection.SignupClickListener
import connection.SignupTask
import app.connection.TransitionType
import app.connection.TransitionViewState
import databinding.FragmentAccountConnectionSignupBinding
import app.tracking.AnalyticsTracker
import managers.OptInEvent
import app.tracking.PushOptInManager
import managers.Screen

import com.quarilor.android.R

import dagger.hilt.android.AndroidEntryPoint

import app.util.collectFlow

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.ui.ContextColors

import validation.hasLetter
import validation.hasNumber

import util.applyBackground

@AndroidEntryPoint
class ConnectionSignupFragment : HiltConnectionSignupFragmentBase(),
    TextView.OnEditorActionListener {

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAccountConnectionSignupBinding

    /**
     * Scoped to the activity, so the typed credentials and the emitted states outlive this
     * fragment.
     */
    val viewModel by activityViewModels<ConnectionViewModel>()

    @Inject
    lateinit var pianoAnalyticsManager: AnalyticsTracker

    @Inject
    lateinit var batchManager: PushOptInManager

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * A met rule is drawn black. An unmet one is red when hasError is set, otherwise grey.
     */
    fun updateFieldColors(hasError: Boolean) {
        val errorColor = if (hasError) {
            ContextColors.getColor(R.color.redDark, requireContext())
        } else {
            ContextColors.getColor(R.color.greyMedium, requireContext())
        }
        val validColor = ContextColors.getColor(R.color.black, requireContext())

        // With "12345678", the length is 8 but there is no letter, so the count line stays in the
        // error colour. The count line turns black only when all three rules hold.
        val password = binding.passwordField.text
        // The length rule ignores spaces; the letter and digit rules look at the raw text.
        val meetsAllRules = password != null && password.replace(" ", "").length >= 8 &&
            password.hasLetter() && password.hasNumber()
        val hasLetter = password?.hasLetter() ?: false
        val hasNumber = password?.hasNumber() ?: false

        binding.passwordCheckCount.setTextColor(if (meetsAllRules) validColor else errorColor)
        binding.passwordCheckLetter.setTextColor(if (hasLetter) validColor else errorColor)
        binding.passwordCheckNumber.setTextColor(if (hasNumber) validColor else errorColor)
    }

    /**
     * Pairs each view with the transition type it takes part in. Only emailField uses
     * SHARED_ANIMATE_END and only button uses SHARED.
     */
    override fun getSharedElements(): ArrayList<TransitionViewState> =
        with(binding) {
            arrayListOf(
                TransitionViewState(
                    title,
                    TransitionType.SHARED_ANIMATE
                ),
                TransitionViewState(
                    illustration,
                    TransitionType.SHARED_ANIMATE
                ),
                TransitionViewState(
                    emailField,
                    TransitionType.SHARED_ANIMATE_END
                ),
                TransitionViewState(
                    passwordField,
                    TransitionType.SHARED_ANIMATE
                ),
                TransitionViewState(
                    passwordCheckTitle,
                    TransitionType.ANIMATE
                ),
                TransitionViewState(
                    passwordCheck,
                    TransitionType.ANIMATE
                ),
                TransitionViewState(
                    connect,
                    TransitionType.ANIMATE
                ),
                TransitionViewState(
                    gdpr,
                    TransitionType.ANIMATE
                ),
                TransitionViewState(
                    button,
                    TransitionType.SHARED
                )
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, so a recreated fragment reports the opt-in change again.
        batchManager.trackOptInChange(OptInEvent.ENABLED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAccountConnectionSignupBinding.bind(inflater.inflate(R.layout.fragment_account_connection_signup, container, false))

        return binding.root
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Matches both the keyboard's Go action and a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter sends both a down and an up event, while the IME action arrives
            // with a null event. Acting only on null or down starts one signup per press.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Launched in the view model's scope, so the task is not tied to this fragment's
                // view lifecycle.
                viewModel.viewModelScope.launch(block = SignupTask(viewModel, null))
            }
            // Consuming the matching up event too keeps the field from running its default Enter
            // handling.
            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The index argument tells each click target apart inside SignupClickListener.
            constraintRoot.setOnClickListener(SignupClickListener(this@ConnectionSignupFragment, 0))
            button.let {
                it.applyBackground(
                    requireContext().getColor(R.color.black)
                )
                it.setOnClickListener(
                    SignupClickListener(this@ConnectionSignupFragment, 1)
                )
            }
            connect.setOnClickListener(
                SignupClickListener(this@ConnectionSignupFragment, 2)
            )

            emailField.run {
                // Restores the e-mail held in the shared model instead of starting empty.
                setText(viewModel.userCredentials.email)
                setOnEditorActionListener(this@ConnectionSignupFragment)
                setTextChangedListener(viewModel.emailTextWatcher)
            }
            passwordField.run {
                setOnEditorActionListener(this@ConnectionSignupFragment)
                setTextChangedListener(viewModel.passwordTextWatcher)
            }
        }
        // Index 3 handles the screen states and index 4 handles the configuration. The
        // configuration flow starts null and skips equal repeats.
        collectFlow(viewModel.stateFlow, ConnectionEventAdapter(this, 3))
        collectFlow(viewModel.credentialsFlow, ConnectionEventAdapter(this, 4))

        // Recorded each time the view is created, not once per fragment.
        pianoAnalyticsManager.trackScreen(Screen.CONNECTION, emptyMap())
    }

}
