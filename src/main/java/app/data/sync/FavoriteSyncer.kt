/*
 * Re-fetches the hierarchy of every stored favorite at most once per refresh delay, rewriting each
 * favorite's label and stored hierarchy in the database. The time of a pass is saved in shared
 * preferences only when every fetch succeeded.
 */
package app.data.sync

import app.config.RefreshDelays
import app.measurement2.RemoteDataSource
import app.tracking.AppPreferences
import data.database.FavoriteDao
import app.auth.Failure as FetchFailure
import app.auth.Success as FetchSuccess
import java.util.Date

class FavoriteSyncer(
    private val remoteSource: RemoteDataSource,
    private val favoriteDao: FavoriteDao,
    private val sharedPreferencesManager: AppPreferences
) {
    /**
     * Refreshes the list of the user favorites (if needed) and updates them in DB.
     */
    suspend fun syncFavorites() {
        // A missing stored time reads as 0, so the elapsed time becomes the whole current epoch
        // time.
        val lastFavoriteUpdateDate = Date()
        lastFavoriteUpdateDate.time =
            sharedPreferencesManager.sharedPreferences.getLong("key.last.favorite.update", 0L)

        // Skip while the last update is more recent than the refresh delay.
        if (Date().time - lastFavoriteUpdateDate.time < RefreshDelays.RefreshTimeInMilliseconds)
            return

        var atLeastOneFailure = false
        for (favoriteEntity in favoriteDao.getFavoritesByLabel()) {
            // Each favorite is fetched with forceRefresh true. A failure only sets the flag and
            // does not stop the loop.
            when (val result = remoteSource.fetchHierarchy(favoriteEntity.path, forceRefresh = true)) {
                is FetchSuccess -> {
                    // When the server title is null, the existing label is kept.
                    val hierarchyServer = result.value

                    // Update of: label, originalHierarchy.
                    val updatedFavoriteEntity = favoriteEntity.copy(
                        label = hierarchyServer.title ?: favoriteEntity.label,
                        originalHierarchy = hierarchyServer
                    )

                    favoriteDao.updateFavorites(updatedFavoriteEntity)
                }
                is FetchFailure -> atLeastOneFailure = true
            }
        }

        // After any failure the timestamp stays unchanged, so the next call retries every
        // favorite, including ones already updated.
        if (atLeastOneFailure == false) {
            val newLastUpdate = Date()
            sharedPreferencesManager.sharedPreferences.edit()
                .putLong("key.last.favorite.update", newLastUpdate.time)
                .apply()
        }
    }
}
