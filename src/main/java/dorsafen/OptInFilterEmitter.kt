/*
 * Emits items built from the view model's opt-ins to enabledState, using the caller's filter flag.
 */
package dorsafen

import com.quarilor.android.presentation.ui.account.notif.DorsaFenViewModel

internal suspend fun emitOptInFilter(viewModel: DorsaFenViewModel, filter: Boolean) {
    viewModel.enabledState.emit(viewModel.factory.buildItems(viewModel.batchManager.optIns, filter))
}
