/*
 * Syncs favorites through the update use case, alongside configuration loading.
 */
package app.main.coroutines

import com.quarilor.android.presentation.ui.main.MainViewModel

internal suspend fun MainViewModel.viewModelAwaitCoroutine() {
    this.updateFavoritesUseCase.syncFavorites()
}
