/*
 * Emits items built from the view model's opt-ins to enabledState, with the filter argument fixed
 * to true.
 */
package dorsafen

import com.quarilor.android.presentation.ui.account.notif.DorsaFenViewModel

internal suspend fun emitAllNotif(viewModel: DorsaFenViewModel) {
    viewModel.enabledState.emit(viewModel.factory.buildItems(viewModel.batchManager.optIns, true))
}
