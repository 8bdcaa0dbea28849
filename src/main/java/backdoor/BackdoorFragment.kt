/*
 * A developer settings screen that switches the app between production and QA, opens the Batch
 * debug screen, and turns an interstitial navigation override on or off. onCreateView inflates the
 * layout, looks up each required view and builds the binding, which onViewCreated then reads.
 * onViewCreated restores the saved state from shared preferences under "key.env" and
 * "key.override.nav.inter" before it attaches any listeners. A toggle change saves the new
 * environment, clears the view model's data and shows a CustomDialog.
 */
package backdoor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.batch.android.Batch
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.quarilor.android.R
import com.quarilor.android.presentation.common.fragment.CustomDialog
import com.quarilor.android.presentation.common.fragment.BackdoorDialogType
import com.quarilor.android.presentation.ui.account.backdoor.BackdoorViewModel
import com.quarilor.android.presentation.ui.account.custom.SwitchButton
import app.databinding.FragmentBackdoorBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tracking.AppPreferences
import app.tracking.InterstitialAdManager
import app.ui.listeners.MultiClickListener
import app.ui.menu.SwitchState

class BackdoorFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBackdoorBinding
    private val viewModel: BackdoorViewModel by viewModels()
    /**
     * Its sharedPreferences hold both the environment flag and the override flag that this screen
     * reads and writes.
     */
    @Inject
    lateinit var sharedPreferencesManager: AppPreferences
    @Inject
    lateinit var helper: InterstitialAdManager

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Stores true only when the checked id is qa_button, so any other id, such as
     * production_button, stores false.
     */
    private suspend fun saveEnvAndShowDialog(
        @IdRes checkedId: Int
    ) {
        // commit = true writes the flag synchronously, so it is on disk before clearData runs and
        // before the dialog appears.
        sharedPreferencesManager.sharedPreferences.edit(commit = true) {
            putBoolean("key.env", checkedId == R.id.qa_button)
        }
        viewModel.clearData()
        val dialog = CustomDialog()
        // The dialog reads "dialogType" from its arguments to decide which variant to show.
        dialog.arguments = bundleOf("dialogType" to BackdoorDialogType.INSTANCE)
        dialog.show(parentFragmentManager, CustomDialog::class.java.name)
    }

    // Same lookup as a generated view binding: fails with the missing view's resource name.
    private fun <T : View> requireChild(rootView: View, @IdRes id: Int): T =
        ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_backdoor, container, false)
        val batchDebugButton = requireChild<AppCompatTextView>(rootView, R.id.batch_debug_button)
        // The result is discarded; the call only makes creation fail early if the handle view is
        // absent.
        requireChild<AppCompatImageView>(rootView, R.id.dialog_handle)
        val maxInterstialsCapping = requireChild<TextInputLayout>(rootView, R.id.max_interstials_capping)
        val maxScreenCapping = requireChild<TextInputLayout>(rootView, R.id.max_screen_capping)
        val overrideGroup = requireChild<Group>(rootView, R.id.override_group)
        // Checked for presence only, like dialog_handle; it is not passed to the binding.
        requireChild<ConstraintLayout>(rootView, R.id.override_interstitial)
        val overrideInterstitialSwitch =
            requireChild<SwitchButton>(rootView, R.id.override_interstitial_switch)
        val overrideInterstitialTitle =
            requireChild<AppCompatTextView>(rootView, R.id.override_interstitial_title)
        val overrideOverlay = requireChild<View>(rootView, R.id.override_overlay)
        val overrideSubmit = requireChild<MaterialButton>(rootView, R.id.override_submit)
        val productionButton = requireChild<MaterialButton>(rootView, R.id.production_button)
        val qaButton = requireChild<MaterialButton>(rootView, R.id.qa_button)
        val settings = requireChild<LinearLayoutCompat>(rootView, R.id.settings)
        val title = requireChild<AppCompatTextView>(rootView, R.id.title)
        val toggleButtonGroup =
            requireChild<MaterialButtonToggleGroup>(rootView, R.id.toggleButtonGroup)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout. The
        // arguments must follow the binding constructor's order.
        binding = FragmentBackdoorBinding(
            rootView as ConstraintLayout,
            batchDebugButton,
            maxInterstialsCapping,
            maxScreenCapping,
            overrideGroup,
            overrideInterstitialSwitch,
            overrideInterstitialTitle,
            overrideOverlay,
            overrideSubmit,
            productionButton,
            qaButton,
            settings,
            title,
            toggleButtonGroup
        )
        return rootView
    }
    /**
     * A toggle group reports both the button that loses its check and the one that gains it. Only
     * the gaining call acts, so switching from production to QA saves once.
     */
    class ToggleListener(private val fragment: BackdoorFragment) :
        MaterialButtonToggleGroup.OnButtonCheckedListener {
        override fun onButtonChecked(
            group: MaterialButtonToggleGroup,
            checkedId: Int,
            isChecked: Boolean
        ) {
            if (isChecked) {
                // The coroutine runs in the fragment's lifecycle scope and is cancelled when that
                // scope ends.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.saveEnvAndShowDialog(checkedId)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the key has never been written it defaults to false, which selects production.
        val isQa = sharedPreferencesManager.sharedPreferences.getBoolean("key.env", false)

        @IdRes var resId = R.id.production_button
        if (isQa) {
            resId = R.id.qa_button
        }
        // This runs before the listener is added, so restoring the saved button does not save it
        // again or show the dialog.
        binding.toggleButtonGroup.check(resId)
        binding.toggleButtonGroup.addOnButtonCheckedListener(ToggleListener(this))

        binding.batchDebugButton.setOnClickListener {
            Batch.Debug.startDebugActivity(requireContext())
        }

        fun saveOverride(enabled: Boolean) {
            sharedPreferencesManager.sharedPreferences.edit(commit = true) {
                putBoolean("key.override.nav.inter", enabled)
            }
        }

        // Writes the preference, the group visibility and the switch state together so all three
        // agree.
        fun applyOverride(enabled: Boolean) {
            saveOverride(enabled)
            binding.overrideGroup.visibility = if (enabled) View.VISIBLE else View.GONE
            SwitchButton.applyState(
                binding.overrideInterstitialSwitch,
                if (enabled) SwitchState.ON else SwitchState.OFF
            )
        }

        // The group's starting visibility mirrors the stored flag. Later, the overlay reads this
        // visibility as the current state.
        binding.overrideGroup.visibility =
            if (sharedPreferencesManager.sharedPreferences.getBoolean(
                    "key.override.nav.inter",
                    false
                )
            ) View.VISIBLE else View.GONE

        // Shows the saved override for navigation screens, or viewModel.attempts when none is
        // stored. For example, a null override with 4 attempts shows "4".
        binding.maxInterstialsCapping.editText?.setText(
            sharedPreferencesManager.getOverrideNavScreens()?.toString() ?: viewModel.attempts.toString()
        )
        // Likewise falls back to viewModel.maxAttempts when getOverrideNavMax returns null.
        binding.maxScreenCapping.editText?.setText(
            sharedPreferencesManager.getOverrideNavMax()?.toString() ?: viewModel.maxAttempts.toString()
        )

        // Reads the same key as saveOverride, with the same false default.
        fun isOverrideEnabled(): Boolean =
            sharedPreferencesManager.sharedPreferences.getBoolean("key.override.nav.inter", false)

        SwitchButton.applyState(
            binding.overrideInterstitialSwitch,
            if (isOverrideEnabled()) SwitchState.ON else SwitchState.OFF
        )

        // The overlay sits over the switch and toggles the override on tap.
        binding.overrideOverlay.setOnClickListener {
            // Visible means the override is on, so a tap passes false and turns it off. Gone
            // passes true and turns it on.
            applyOverride(binding.overrideGroup.visibility != View.VISIBLE)
        }
        // Submit stores the typed capping values, then always enables the override, whatever its
        // current state.
        binding.overrideSubmit.setOnClickListener(MultiClickListener(3, this, { applyOverride(true) }))
    }
}
