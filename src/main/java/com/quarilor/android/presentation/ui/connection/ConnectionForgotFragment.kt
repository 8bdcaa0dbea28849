/*
 * Drives a connection screen built like the email step: a view binding from required child views,
 * an email field prefilled from and reported to the activity-scoped ConnectionViewModel, and the
 * model's state flow collected through ConnectionEventAdapter, here with 1 as its second argument.
 * Clicking the root container asks the model to validate the password, and the button uses
 * SubscriptionsClickListener. The GO action or Enter key is consumed without triggering anything
 * else.
 */
package com.quarilor.android.presentation.ui.connection

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.connection.ConnectionEventAdapter
import app.connection.ConnectionForgotFragmentBase
import app.connection.SubscriptionsClickListener
import app.connection.TransitionType.ANIMATE
import app.connection.TransitionType.ANIMATE_END
import app.connection.TransitionType.SHARED
import app.connection.TransitionType.SHARED_ANIMATE
import app.connection.TransitionViewState
import app.databinding.DetailScreenBinding
import app.util.collectFlow
import app.connection.button
import app.connection.constraintRoot
import app.connection.description
import app.connection.emailField
import app.connection.illustration
import app.connection.title
import util.applyBackground
import com.quarilor.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectionForgotFragment : ConnectionForgotFragmentBase(), TextView.OnEditorActionListener {

    /**
     * This is the same activity-scoped instance as on the email step, so an address typed there
     * shows up in the field here.
     */
    val viewModel: ConnectionViewModel by activityViewModels()

    lateinit var binding: DetailScreenBinding

    /**
     * Reads the lateinit binding, so it only works after onCreateView.
     */
    override fun getSharedElements() = arrayListOf(
        TransitionViewState(binding.title, SHARED_ANIMATE),
        TransitionViewState(binding.illustration, SHARED),
        TransitionViewState(binding.description, ANIMATE),
        TransitionViewState(binding.emailField, ANIMATE_END),
        TransitionViewState(binding.button, SHARED)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_account_connection_forgot, container, false)

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments follow the binding constructor's order, and the root must be a
        // NestedScrollView or the cast fails.
        binding = DetailScreenBinding(
            view as NestedScrollView,
            findRequired(R.id.button),
            findRequired(R.id.constraint_root),
            findRequired(R.id.description),
            findRequired(R.id.email_field),
            findRequired(R.id.illustration),
            findRequired(R.id.title)
        )

        return binding.getRoot()
    }

    /**
     * Returns true for GO and for Enter in both the down and up phase, so the editor's default
     * handling does not run for them. Other actions return false.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.constraintRoot.setOnClickListener { viewModel.validatePassword() }

        binding.button.applyBackground(
            requireContext().getColor(R.color.black), ripple = true
        )

        binding.button.setOnClickListener(SubscriptionsClickListener(0))

        // The field is prefilled before the watcher is attached, so the stored address is not
        // echoed back to the model as an edit.
        binding.emailField.setText(viewModel.userCredentials.email)
        binding.emailField.setOnEditorActionListener(this)
        binding.emailField.setTextChangedListener(viewModel.emailTextWatcher)

        collectFlow(viewModel.stateFlow, ConnectionEventAdapter(this, 1))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
