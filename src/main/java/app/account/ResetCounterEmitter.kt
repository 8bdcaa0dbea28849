/*
 * Zeroes the counter, then emits NoArgsEvent.defaultInstance, so observers see the reset already
 * applied.
 */
package app.account

import com.quarilor.android.presentation.ui.account.AccountViewModel

    internal suspend fun    resetCounterEmitter (
        viewModel: AccountViewModel,

    )
    {
        viewModel.counter = 0
        viewModel.events.emit(value = NoArgsEvent.defaultInstance)
    }
