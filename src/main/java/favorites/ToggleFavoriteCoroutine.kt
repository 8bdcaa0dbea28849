/*
 * Flips a favorite's flag, dispatches the changed entity, and updates the view model's cached
 * maps. It then redraws or reloads the list, emits a snackbar message, and launches background
 * initialization. These steps run in that order within one suspend call, and the opening ad check
 * can end the call before anything changes.
 */
package favorites

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.dispatch2.ActionDispatcher
import com.quarilor.android.R
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun toggleFavorite(
    viewModel: FavoriteViewModel,
    favoriteEntity: FavoriteEntity,
    context: Context,
) {
    // When maybeShowAd returns false, nothing is toggled, dispatched or shown.
    if (!FavoriteViewModel.maybeShowAd(viewModel, favoriteEntity)) return

    // copy leaves the passed entity unchanged; only the copy carries the flipped flag, so
    // isFavorite true becomes false.
    val toggled = favoriteEntity.copy(isFavorite = !favoriteEntity.isFavorite)

    val action = ActionDispatcher(
        2,
        toggled,
        viewModel.batchManager
    )

    // Failures of the update are ignored
    try {
        action.invoke()
    } catch (e: Exception) {
    }

    // Update local cache maps
    when (toggled.type) {
        // The cache is updated even if the dispatch threw, so the list shows the new state
        // regardless.
        FavoriteEntity.Type.LOCAL -> viewModel.localFavorites[toggled.path] = toggled
        FavoriteEntity.Type.REMOTE -> viewModel.remoteFavorites[toggled.path] = toggled
        else -> {}
    }

    // Reload on the main thread while loading, else re-render the current list
    if (viewModel.loading) {
        withContext(Dispatchers.Main) { viewModel.reloadFavoritesAction() }
    } else {
        // filterLiveData.value!! throws NullPointerException when no filter is set.
        viewModel.load(viewModel.filterLiveData.value!!, context)
    }

    // Snackbar message
    val msg = when (toggled.type) {
        FavoriteEntity.Type.LOCAL -> {
            if (toggled.isFavorite) {
                context.getString(
                    R.string.favorites_local_saved_snack,
                    toggled.label
                )
            } else {
                context.getString(
                    R.string.favorites_local_removed_snack,
                    toggled.label
                )
            }
        }

        FavoriteEntity.Type.REMOTE -> {
            if (toggled.isFavorite) {
                context.getString(
                    R.string.favorites_thematic_saved_snack,
                    toggled.label
                )
            } else {
                context.getString(
                    R.string.favorites_thematic_removed_snack,
                    toggled.label
                )
            }
        }

        else -> ""
    }

    // For UNKNOWN the message would be empty, so no snackbar is emitted.
    if (toggled.type != FavoriteEntity.Type.UNKNOWN) {
        viewModel.eventFlow.emit(SnackBarItem(msg))
    }

    // This is launched in the view model's scope without being awaited, so it keeps running if
    // this call's coroutine is cancelled.
    viewModel.viewModelScope.launch { viewModel.backgroundInitAction() }

}
