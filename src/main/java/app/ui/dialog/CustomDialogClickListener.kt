/*
 * Acts on a click in CustomDialog, choosing the reaction from the code it was built with and, for
 * the main action, from the dialog type stored in the dialog's arguments.
 */
package app.ui.dialog

import android.os.Process
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.dialog.AccountConnectionOnboardingAction
import com.quarilor.android.R
import com.quarilor.android.presentation.common.fragment.BackdoorDialogType
import com.quarilor.android.presentation.common.fragment.CustomDialog
import com.quarilor.android.presentation.common.fragment.FavoriteDialogType

class CustomDialogClickListener(val dialog: CustomDialog, val clickIdOnClick: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // 0 handles the dialog's main action; any other value only closes it
        when (clickIdOnClick) {
            0 -> {
                // Any dialog type not matched here makes code 0 do nothing, and the dialog stays
                // open.
                when (dialog.args.dialogType) {
                    FavoriteDialogType.INSTANCE -> {
                        // Popping up to and including customDialog removes the dialog from the
                        // back stack, so pressing back after onboarding does not return to it.
                        dialog.findNavController().navigate(
                            directions = AccountConnectionOnboardingAction(false),
                            navOptions = NavOptions.Builder()
                                .setPopUpTo(R.id.customDialog, true)
                                .build()
                        )
                    }
                    BackdoorDialogType.INSTANCE -> {
                        // Ends the app's own process at once; the dialog is not dismissed first
                        // and nothing after this call runs.
                        Process.killProcess(Process.myPid())
                    }
                    else -> {}
                }
            }
            else -> dialog.dismissNow()
        }
    }
}
