package app.util

import android.content.DialogInterface

/**
 * Cancel button of the credentials dialog: closes it. [kind] selects the action; 1 is the only
 * one.
 */
class DismissClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
