/*
 * Shows a static connection screen: it inflates its layout, binds six required child views, styles
 * the button and attaches ForgotDoneClickListener to the root container and the button. It reads
 * no state from ConnectionViewModel and collects no flow, and all of its work happens in
 * onCreateView and onViewCreated.
 */
package com.quarilor.android.presentation.ui.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.connection.ConnectionForgotDoneFragmentBase
import app.connection.ForgotDoneClickListener
import app.connection.TransitionType.ANIMATE
import app.connection.TransitionType.SHARED
import app.connection.TransitionType.SHARED_ANIMATE
import app.connection.TransitionViewState
import app.databinding.SignupDoneFragmentBinding
import util.applyBackground
import com.quarilor.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectionForgotDoneFragment : ConnectionForgotDoneFragmentBase() {

    val viewModel: ConnectionViewModel by activityViewModels()

    private lateinit var binding: SignupDoneFragmentBinding

    /**
     * Each entry reads the lateinit binding, so the list can only be built after onCreateView has
     * run.
     */
    override fun getSharedElements() = arrayListOf(
        TransitionViewState(binding.title, SHARED_ANIMATE),
        TransitionViewState(binding.illustration, SHARED),
        TransitionViewState(binding.button, SHARED),
        TransitionViewState(binding.emailDescription, ANIMATE),
        TransitionViewState(binding.sendEmail, ANIMATE)
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_account_connection_forgot_done, container, false)

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments follow the binding constructor's order, and a root that is not a
        // NestedScrollView fails on the cast.
        binding = SignupDoneFragmentBinding(
            view as NestedScrollView,
            findRequired(R.id.button),
            findRequired(R.id.constraint_root),
            findRequired(R.id.email_description),
            findRequired(R.id.illustration),
            findRequired(R.id.send_email),
            findRequired(R.id.title)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root and the button share one listener class, told apart by the integer passed with
        // the fragment: 0 for the root and 1 for the button.
        binding.constraintRoot.setOnClickListener(ForgotDoneClickListener(this, 0))
        // The background is applied in code with a ripple. requireContext does not throw at this
        // point because onViewCreated only runs while the fragment is attached.
        binding.button.applyBackground(
            requireContext().getColor(R.color.black), ripple = true
        )
        binding.button.setOnClickListener(ForgotDoneClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
