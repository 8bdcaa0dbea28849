/*
 * Runs an account screen action chosen by id: id 0 navigates up, and any other id counts a tap on
 * the view model. Each tap cancels the previous tap scope and builds a new one on the main
 * dispatcher. It then increments tapCount, launches onTapThresholdReached whenever tapCount is at
 * least tapThreshold, and starts resetTapCountLater in the new scope.
 */
package app.account

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.quarilor.android.presentation.ui.account.AccountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class AccountActionRunner(private val fragment: AccountFragment, private val id: Int) : Function0<Unit> {

    override fun invoke() {
        when (id) {
            0 -> fragment.findNavController().navigateUp()
            else -> {
                val viewModel = fragment.viewModel
                // Each tap replaces the previous tap scope with a fresh one.
                viewModel.tapScope?.cancel(null)
                val parentJob = viewModel.viewModelScope.coroutineContext.job
                // The new Job's parent is viewModelScope's job, so clearing the view model also
                // cancels any pending reset.
                viewModel.tapScope = CoroutineScope(Job(parentJob) + Dispatchers.Main)
                viewModel.tapCount++
                if (viewModel.tapCount >= viewModel.tapThreshold) {
                    viewModel.viewModelScope.launch {
                        viewModel.onTapThresholdReached()
                    }
                }
                // The previous scope was cancelled above, so only the reset started by the latest
                // tap is still running.
                val scope = viewModel.tapScope
                scope?.launch { viewModel.resetTapCountLater() }
            }
        }
    }
}
