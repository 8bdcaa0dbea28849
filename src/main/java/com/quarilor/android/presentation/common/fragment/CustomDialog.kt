/*
 * A dialog fragment driven by a Parcelable Type taken from its navigation arguments. onCreateView
 * inflates the layout and checks that both buttons, the primary button's title and the text view
 * exist, failing with the name of the missing child. onViewCreated then sets the window animation,
 * writes the three string resources from the Type and attaches click listeners. Because binding is
 * lateinit, onViewCreated relies on onCreateView having finished first, which the fragment
 * lifecycle guarantees.
 */
package com.quarilor.android.presentation.common.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import com.quarilor.android.presentation.common.custom.RippleView
import app.databinding.SearchBarBinding
import app.ui.dialog.CustomDialogClickListener

/**
 * A dialog whose title, message and button text come from the `Type` in its navigation arguments.
 * The primary button runs the type's main action, the secondary one dismisses it.
 */
class CustomDialog : DialogFragment() {

    private lateinit var binding: SearchBarBinding

    /**
     * Resolved lazily from the fragment's arguments on first access, and read only in
     * onViewCreated, when the arguments are attached.
     */
    val args by navArgs<CustomDialogArgs>()

    /**
     * Parcelable so that a concrete subtype can travel in the navigation arguments; each subtype
     * fixes the three string resources.
     */
    abstract class Type(
        @StringRes
        val titleRes: Int,
        @StringRes
        val messageRes: Int,
        @StringRes
        val buttonRes: Int,
    ): Parcelable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflated without attaching it to the container, because the fragment manager adds the
        // returned root.
        val view = layoutInflater
            .inflate(
                R.layout.custom_dialog,
                container,
                false,
            )
        val root = view as ConstraintLayout

        // Id of the child being looked up, reported when it is missing
        var missingId = R.id.primary_button
        // Four lookups run in order, and missingId always holds the id of the one being tried, so
        // the exception names the child that failed.
        val primaryButton = ViewBindings.findChildViewById<RippleView>(view, R.id.primary_button)
        if (primaryButton != null) {
            missingId = R.id.primary_button_title
            val primaryButtonTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.primary_button_title)
            if (primaryButtonTitle != null) {
                missingId = R.id.secondary_button
                val secondaryButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.secondary_button)
                if (secondaryButton != null) {
                    missingId = R.id.text
                    val text = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text)
                    if (text != null) {
                        binding = SearchBarBinding(
                            root,
                            root,
                            primaryButton,
                            primaryButtonTitle,
                            secondaryButton,
                            text,
                            1,
                        )

                        return binding.constraintRoot
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog or its window can be null, and the safe calls then skip only the animation;
        // the text and click setup below still run. Both clickable views use the
        // CustomDialogClickListener class, told apart by the second argument, 0 or 1.
        dialog
            ?.window
            ?.setWindowAnimations(
                R.style.DialogAnimation
            )

        (binding.searchEditText as AppCompatTextView).setText(
            args.dialogType.titleRes
        )

        (binding.searchBackground as AppCompatTextView).setText(
            args.dialogType.messageRes
        )

        (binding.searchButton as AppCompatTextView).setText(
            args.dialogType.buttonRes
        )

        (binding.clickView as RippleView).setOnClickListener(CustomDialogClickListener(this, 0))

        (binding.searchButton as AppCompatTextView).setOnClickListener(CustomDialogClickListener(this, 1))
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

}
