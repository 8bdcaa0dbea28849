/*
 * Shows one onboarding step, chosen by the nav argument step. It fills the title, button texts,
 * and optional description and illustration from that step, then routes button clicks by view id.
 * The primary button navigates to favourites on the customization step and opens account
 * connection on the account step. On the welcome step it requests the notification permission. The
 * secondary button always goes to favourites. checkNotificationPermission runs after view creation
 * and on every resume. It disables the primary button once the welcome step's permission is
 * granted, and moves past the account step once the user is logged in. The view model instance is
 * shared with OnBoardingFragment.
 */
package com.quarilor.android.presentation.ui.onboarding

import app.dialog.AccountConnectionOnboardingAction
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.quarilor.android.presentation.ui.main.SplashAndPermissionCallback
import com.quarilor.android.R
import com.quarilor.android.presentation.common.custom.RippleView
import app.databinding.DetailScreenBinding
import app.onboarding.AccountStep
import app.onboarding.ActionToFavoriteDirections
import app.onboarding.CustomizationStep
import app.onboarding.HiltBaseIllustrationFragment
import app.onboarding.OnBoardingIllustrationFragmentArgs
import app.onboarding.WelcomeStep
import util.PermissionUtils

class OnBoardingIllustrationFragment : HiltBaseIllustrationFragment(),
    View.OnClickListener {

    private lateinit var binding: DetailScreenBinding

    val viewModel: OnBoardingEventViewModel by hiltNavGraphViewModels(R.id.onboarding_graph)
    /**
     * The step read from these arguments drives every text choice and click branch below.
     */
    private val args: OnBoardingIllustrationFragmentArgs by navArgs()

    /**
     * As a property initializer, this registers the launcher when the fragment is constructed,
     * which meets the rule that registration must happen before the fragment is started. The
     * permission result goes to SplashAndPermissionCallback, not to this class.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            SplashAndPermissionCallback(this)
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_illustration, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.description)
        // The views are looked up in a fixed order, and missingId tracks the first one absent, so
        // the thrown message names exactly that view.
        if (description != null) {
            missingId = R.id.illustration
            val illustration = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.illustration)
            if (illustration != null) {
                missingId = R.id.primary_button
                val primaryButton = ViewBindings.findChildViewById<RippleView>(view, R.id.primary_button)
                if (primaryButton != null) {
                    missingId = R.id.primary_button_title
                    val primaryButtonTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.primary_button_title)
                    if (primaryButtonTitle != null) {
                        missingId = R.id.secondary_button
                        val secondaryButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.secondary_button)
                        if (secondaryButton != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                            if (title != null) {
                                // The layout root must be a ScrollView, or this cast throws
                                // ClassCastException.
                                val root = view as ScrollView
                                binding = DetailScreenBinding(
                                    root,
                                    description,
                                    illustration,
                                    primaryButton,
                                    primaryButtonTitle,
                                    secondaryButton,
                                    title
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val step = args.step

        (binding.footer as AppCompatTextView).setText(step.title)
        (binding.caption as AppCompatTextView).setText(step.primaryButtonTitle)
        (binding.root as AppCompatTextView).setText(step.secondaryButtonTitle)
        // The description and illustration are optional. When they are null, the views keep
        // whatever the layout defines.
        step.descriptionRes?.let { (binding.headline as AppCompatTextView).setText(it) }
        step.illustration?.let { (binding.closeButton as AppCompatImageView).setImageResource(it) }
        (binding.logo as RippleView).setOnClickListener(this)
        (binding.root as AppCompatTextView).setOnClickListener(this)
        // On first display this runs here and again from onResume, so the buttons already reflect
        // state when the view appears.
        checkNotificationPermission()
    }

    /**
     * There are three outcomes. On the welcome step on Android 13 or later with the permission
     * granted, the buttons are disabled. On the account step with a logged-in user, the screen
     * navigates to favourites. In every other case, including the welcome step below Android 13,
     * nothing happens here.
     */
    fun checkNotificationPermission() {
        val isWelcomeStep = args.step == WelcomeStep.INSTANCE
        if (isWelcomeStep && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                updateButtons()
            }
        } else if (args.step == AccountStep.INSTANCE && viewModel.userManager.isLoggedIn()) {
            // Once signed in (back from the connection sheet), the account step moves on.
            PermissionUtils.execute { findNavController().navigate(ActionToFavoriteDirections(true)) }
        }
    }

    /**
     * The primary button is disabled and dimmed to 60% opacity on every step. Replacement texts
     * are set only for the welcome and account steps. Other steps keep their texts.
     */
    fun updateButtons() {
        (binding.logo as RippleView).isEnabled = false
        (binding.logo as RippleView).alpha = 0.6f
        when (args.step) {
            WelcomeStep.INSTANCE -> {
                // Before Android 13 the notification permission counts as granted
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    PackageManager.PERMISSION_GRANTED
                }
                // Both branches set the same secondary text. Only the primary text differs: one
                // string when the permission is granted, another when it is still missing.
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    (binding.caption as AppCompatTextView).setText(R.string.onboarding_welcome_primary_button_disabled)
                    (binding.root as AppCompatTextView).setText(R.string.onboarding_secondary_button_title_disabled)
                } else {
                    (binding.caption as AppCompatTextView).setText(R.string.onboarding_welcome_primary_button_disabled_second)
                    (binding.root as AppCompatTextView).setText(R.string.onboarding_secondary_button_title_disabled)
                }
            }
            AccountStep.INSTANCE -> {
                (binding.caption as AppCompatTextView).setText(R.string.onboarding_account_primary_button_disabled)
                (binding.root as AppCompatTextView).setText(R.string.onboarding_secondary_button_title_disabled)
            }
            else -> {}
        }
    }

    /**
     * A null view or an unknown id matches no branch, so the click is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.primary_button -> {
                when (args.step) {
                    CustomizationStep.INSTANCE -> {
                        findNavController().navigate(ActionToFavoriteDirections(true))
                    }
                    // Returning logged in from this action is handled by the onResume check, which
                    // then navigates to favourites.
                    AccountStep.INSTANCE -> findNavController().navigate(AccountConnectionOnboardingAction(true))
                    WelcomeStep.INSTANCE -> {
                        // Below Android 13 the notification permission counts as granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                updateButtons()
                            } else {
                                // The grant is not read here. checkNotificationPermission, which
                                // onResume also runs, disables the buttons once the permission
                                // shows as granted.
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        } else {
                            updateButtons()
                        }
                    }
                    else -> {}
                }
            }
            // The secondary button skips the step's own action and always goes to favourites,
            // whatever the step is.
            R.id.secondary_button -> {
                PermissionUtils.execute {
                    findNavController().navigate(ActionToFavoriteDirections(true))
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-checking on each resume lets a permission granted, or a login completed, while the
        // screen was away update the buttons or move the flow on.
        checkNotificationPermission()
    }

}
