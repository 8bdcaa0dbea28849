/*
 * Extension properties that give the connection screens' views their screen names by casting
 * fields of three bindings to the widget types the layouts hold. Each cast is checked when the
 * property is read, so reading a property on a binding inflated from another layout throws
 * ClassCastException if the field holds another view type.
 */
package app.connection

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DetailScreenBinding
import app.databinding.FormScreenBinding
import app.databinding.SearchBarBinding
import com.quarilor.android.presentation.common.custom.CustomFormField
import com.quarilor.android.presentation.common.custom.LoadingButton

// The connection screens' views under the names the screens use, read from the fields of the
// shared bindings that hold them (see each binding's constructor for the screen's layout).

/** fragment_account_connection_email (SearchBarBinding, variant 3). */
val SearchBarBinding.headline: AppCompatTextView get() = searchEditText as AppCompatTextView
val SearchBarBinding.logo: AppCompatImageView get() = backButton as AppCompatImageView
val SearchBarBinding.emailField: CustomFormField get() = searchButton as CustomFormField
val SearchBarBinding.button: LoadingButton get() = searchBackground as LoadingButton
/**
 * Same view as button: both read searchBackground.
 */
val SearchBarBinding.submitButton: LoadingButton get() = searchBackground as LoadingButton

/** fragment_account_connection_login (FormScreenBinding, variant 1). */
val FormScreenBinding.illustration: AppCompatImageView get() = image
val FormScreenBinding.loginField: CustomFormField get() = nameField as CustomFormField
val FormScreenBinding.passwordField: CustomFormField get() = emailField as CustomFormField
val FormScreenBinding.button: LoadingButton get() = submitButton as LoadingButton
/**
 * Same view as button: both read submitButton.
 */
val FormScreenBinding.loginButton: LoadingButton get() = submitButton as LoadingButton
/**
 * Read from title without a cast, so the forgot-password control is a text view.
 */
val FormScreenBinding.forgotPasswordButton: AppCompatTextView get() = title
/**
 * No cast here, because this binding's root is already a ConstraintLayout; the forgot screen's
 * root needs one.
 */
val FormScreenBinding.constraintRoot: ConstraintLayout get() = root

/** fragment_account_connection_forgot (DetailScreenBinding, variant 0). */
val DetailScreenBinding.title: AppCompatTextView get() = caption as AppCompatTextView
val DetailScreenBinding.illustration: AppCompatImageView get() = closeButton as AppCompatImageView
val DetailScreenBinding.description: AppCompatTextView get() = headline as AppCompatTextView
val DetailScreenBinding.emailField: CustomFormField get() = footer as CustomFormField
/**
 * The logo field holds the LoadingButton on this layout.
 */
val DetailScreenBinding.button: LoadingButton get() = logo as LoadingButton
val DetailScreenBinding.constraintRoot: ConstraintLayout get() = root as ConstraintLayout
