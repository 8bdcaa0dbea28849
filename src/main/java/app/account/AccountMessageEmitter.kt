/*
 * Ends the restore loading state, then emits the message for display.
 */
package app.account

import com.quarilor.android.presentation.ui.account.AccountViewModel

suspend fun AccountViewModel.emitAccountMessage(message: String?) {
    messageChannel.emit(RestoreLoading(false))
    messageChannel.emit(Message2(message))
}
