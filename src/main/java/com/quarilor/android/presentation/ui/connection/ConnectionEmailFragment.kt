/*
 * Shows the email step of the connection flow: it inflates the layout, builds a view binding from
 * required child views, and wires the email field and button to the activity-scoped
 * ConnectionViewModel. The field is prefilled from the model's stored credentials, edits go to the
 * model's text watcher, and the GO action or Enter key asks the model to validate the email. Model
 * state is collected through ConnectionEventAdapter, and the screen is reported to the analytics
 * tracker each time the view is created.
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
import app.connection.button
import app.connection.emailField
import app.connection.headline
import app.connection.logo
import app.connection.ConnectionEmailClickListener
import app.connection.ConnectionEmailFragmentBase
import app.connection.ConnectionEventAdapter
import app.connection.TransitionType.SHARED
import app.connection.TransitionType.SHARED_ANIMATE_END
import app.connection.TransitionViewState
import app.databinding.SearchBarBinding
import app.tracking.AnalyticsTracker
import app.tracking.LoginEmailDestination
import app.util.collectFlow
import util.applyBackground
import com.quarilor.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConnectionEmailFragment : ConnectionEmailFragmentBase(), TextView.OnEditorActionListener {

    @Inject
    lateinit var pianoAnalyticsManager: AnalyticsTracker

    val viewModel: ConnectionViewModel by activityViewModels()

    lateinit var binding: SearchBarBinding

    /**
     * Builds a new list on every call from the current binding, so it must not run before
     * onCreateView assigns the lateinit binding.
     */
    override fun getSharedElements() = arrayListOf(
        TransitionViewState(binding.headline, SHARED_ANIMATE_END),
        TransitionViewState(binding.logo, SHARED_ANIMATE_END),
        TransitionViewState(binding.emailField, SHARED),
        TransitionViewState(binding.button, SHARED)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_account_connection_email, container, false)

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments must follow the binding constructor's order, and a layout whose root is not a
        // NestedScrollView fails on the cast.
        binding = SearchBarBinding(
            view as NestedScrollView,
            findRequired(R.id.button),
            findRequired(R.id.constraint_root),
            findRequired(R.id.email_field),
            findRequired(R.id.illustration),
            findRequired(R.id.title)
        )
        return binding.root
    }

    /**
     * A hardware Enter press arrives as ACTION_DOWN and then ACTION_UP. Only the down event, or an
     * IME action with no event, validates, so one press validates once, while both events return
     * true as handled.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                viewModel.validateEmail()
            }
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.constraintRoot.setOnClickListener(ConnectionEmailClickListener(this, 0))

        binding.button.applyBackground(
            requireContext().getColor(R.color.black), ripple = true
        )

        binding.button.setOnClickListener(ConnectionEmailClickListener(this, 1))

        // The text is set before the watcher is attached below, so this prefill is not passed to
        // the model's watcher.
        binding.emailField.setText(viewModel.userCredentials.email)
        binding.emailField.setOnEditorActionListener(this)
        binding.emailField.setTextChangedListener(viewModel.emailTextWatcher)

        collectFlow(viewModel.stateFlow, ConnectionEventAdapter(this, 0))

        /* Tracking */
        pianoAnalyticsManager.trackScreen(
            LoginEmailDestination.INSTANCE,
            emptyMap()
        )
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
