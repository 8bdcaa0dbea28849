/*
 * Emits a restore-loading event, then asks purchaseManager to restore purchases and passes a
 * ViewModelLambda with id 3 as the callback.
 */
package app.account

import app.lambdas.ViewModelLambda
import com.quarilor.android.presentation.ui.account.AccountViewModel

suspend fun AccountViewModel.emitAccountLoad() {
    fentenoEvents.emit(
        AccountEvent.RestoreLoading(isLoading = true)
    )
    purchaseManager.restorePurchases(callback = ViewModelLambda(this, 3))
}
