/*
 * Starts preference migration in the view model's scope, then forwards each ads-flow emission to
 * onEvent.
 */
package app.main.coroutines

import androidx.lifecycle.viewModelScope
import com.quarilor.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun MainActivity.mainStartupCoroutine() {
    val viewModel = viewModel
    val activity = this
    viewModel.viewModelScope.launch {
        viewModel.preferencesMigrationCoroutine(activity)
    }
    // onEvent only launches and returns, so collectLatest seldom has work to cancel.
    viewModel.adsFlow.collectLatest(activity::onEvent)
}
