/*
 * Emits a favorite toggle into the ad state only when updating the favorite's state succeeds.
 */
package app.spotlight

import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel

internal suspend fun SpotlightViewModel.runFavoriteUpdate(
    favorite: FavoriteEntity, key: String, updated: FavoriteEntity
) {
    // A false result returns before the toggle use case is called.
    if (!updateFavoriteState(favorite)) return

    loadedAdsState.tryEmit(
        FavoriteToggled(handleFavoriteUseCase.favoriteToggle(key, updated))
    )
}
