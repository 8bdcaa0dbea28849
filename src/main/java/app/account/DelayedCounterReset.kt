/*
 * Calls ContextColors.waitMillis with the view model's reset delay, then zeroes the counter only
 * if AppUtils.isActive accepts this scope.
 */
package app.account

import app.scope.AppUtils
import app.timing.ContextColors
import com.quarilor.android.presentation.ui.account.AccountViewModel
import kotlinx.coroutines.CoroutineScope

    internal suspend fun    CoroutineScope.delayedCounterReset (
        viewModel: AccountViewModel,

    )
    {
        ContextColors.waitMillis(viewModel.resetDelayMillis)
        if (AppUtils.isActive(this)) {
            viewModel.counter = 0
        }
    }
