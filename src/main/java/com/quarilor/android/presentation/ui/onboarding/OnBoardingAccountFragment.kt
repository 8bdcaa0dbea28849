/*
 * Shows one onboarding step, passed in the navigation arguments, with an email field. Submitting,
 * either through the primary button or the keyboard's Go or Enter, hides the keyboard and asks the
 * activity-scoped ConnectionViewModel to validate the email. The secondary button reports the step
 * to the onboarding graph's shared event ViewModel, which moves the pager on or finishes
 * onboarding.
 */
package com.quarilor.android.presentation.ui.onboarding

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import app.databinding.DetailScreenBinding
import app.onboarding.OnBoardingAccountFragmentArgs
import app.util.WindowTransitionHelper
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingAccountFragment : Fragment(), View.OnClickListener,
    TextView.OnEditorActionListener {

    /**
     * Scoped to onboarding_graph, so every fragment in the graph shares this instance and its
     * eventFlow.
     */
    private val onBoardingEventViewModel: OnBoardingEventViewModel by hiltNavGraphViewModels(R.id.onboarding_graph)
    /**
     * Activity-scoped and shared beyond this screen, which is why onCreate clears old credentials.
     */
    val connectionViewModel: ConnectionViewModel by activityViewModels()

    private val navArgs: OnBoardingAccountFragmentArgs by navArgs()

    lateinit var binding: DetailScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not again when only the view is recreated.
        connectionViewModel.resetCredentials()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DetailScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val step = navArgs.step
        binding.closeButton.text = step.title
        // Falls back to an empty string when the fragment has no context.
        binding.logo.text = context?.getString(step.labelRes) ?: ""
        binding.caption.setText(step.text)
        // When iconRes returns null, the headline keeps the text from the layout.
        step.iconRes()?.let { resId ->
            binding.headline.setText(resId)
        }
        // onClick dispatches by view id, so a click on a view whose id is not one of the three
        // handled ids is ignored.
        binding.root.setOnClickListener(this)
        binding.logo.setOnClickListener(this)
        binding.caption.setOnClickListener(this)
        binding.footer.setOnEditorActionListener(this)
        // The email text goes into the activity-scoped view model, which validateEmail then
        // checks.
        binding.footer.setTextChangedListener(connectionViewModel.emailTextWatcher)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.onBoarding_account_root -> {
                activity?.let { currentActivity ->
                    WindowTransitionHelper.hideKeyboard(
                        currentActivity,
                        false,
                        binding.root
                    )
                }
            }

            R.id.primary_button -> {
                activity?.let { currentActivity ->
                    WindowTransitionHelper.hideKeyboard(
                        currentActivity,
                        false,
                        binding.root
                    )
                }
                connectionViewModel.validateEmail()
            }

            R.id.secondary_button -> {
                try {
                    // A delay of 0 moves on at once. Any exception from trackStep is caught and
                    // ignored.
                    onBoardingEventViewModel.trackStep(navArgs.step, 0)
                } catch (e: Exception) {

                }
            }

            else -> return
        }
    }

    override fun onEditorAction(textView: TextView?, action: Int, keyEvent: KeyEvent?): Boolean {
        // Handles the IME Go action or a hardware Enter key.
        if (action == EditorInfo.IME_ACTION_GO || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // Enter sends both a down and an up event. Only the down event validates; the up event
            // is still consumed, so it returns true without validating twice.
            if (keyEvent != null && keyEvent.action != KeyEvent.ACTION_DOWN) return true
            activity?.let { currentActivity ->
                WindowTransitionHelper.hideKeyboard(
                    currentActivity,
                    false,
                    binding.root
                )
            }

            connectionViewModel.validateEmail()
            return true
        }
        // Returning false leaves any other editor action to the default handling.
        return false
    }
}
