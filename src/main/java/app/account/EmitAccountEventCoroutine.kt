/*
 * Emits NoArgsEvent.alternateInstance into the view model's events, the counterpart to
 * resetCounterEmitter's defaultInstance.
 */
package app.account

import com.quarilor.android.presentation.ui.account.AccountViewModel

    internal suspend fun    emitAccountEventCoroutine (
        viewModel: AccountViewModel,

    )
    {
        viewModel.events.emit(value = NoArgsEvent.alternateInstance)
    }
