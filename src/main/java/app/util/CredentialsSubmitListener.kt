package app.util

import android.content.DialogInterface
import app.databinding.LiveTagBinding
import app.ui.MultiLambda
import com.google.android.material.textfield.TextInputLayout

/**
 * Submit button of the credentials dialog: passes the user name and the password typed in
 * [binding] to [function]. [kind] selects the action; 1 is the only one.
 */
class CredentialsSubmitListener(
    private val kind: Int,
    private val binding: LiveTagBinding,
    private val function: MultiLambda,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val username = (binding.subTag as TextInputLayout).editText?.text.toString()
        val password = (binding.liveTag as TextInputLayout).editText?.text.toString()
        function.invoke(username, password)
    }
}
