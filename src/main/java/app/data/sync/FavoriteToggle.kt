package app.data.sync

import com.quarilor.android.data.entities.database.FavoriteEntity

/**
 * Toggle the favorite status stored for a path, and updates data.
 */
class FavoriteToggle(
    private val controller: FavoritesController,
    private val path: String,
    private val favoriteEntity: FavoriteEntity
) {
    /**
     * @return true if favorite was added, false if removed.
     */
    suspend fun toggle(): Boolean {
        val currentFavoriteEntity = controller.favoriteDao.queryFavorites(path)
        // No stored row counts as not favorite, so the toggle adds it.
        val currentIsFavorite = currentFavoriteEntity?.isFavorite ?: false

        // The given entity is changed before tracking, so the tracker sees the new state.
        favoriteEntity.isFavorite = !currentIsFavorite

        val batchManager = controller.batchManager
        val trackFavorite = { batchManager.trackFavorite(favoriteEntity) }
        // Tracking runs before the database change, and its exceptions are swallowed so the write
        // or delete still happens.
        try {
            // Errors from the batch manager are ignored.
            trackFavorite()
        } catch (e: Exception) {
        }

        if (currentIsFavorite) {
            controller.favoriteDao.deleteByPath(favoriteEntity.path)

            return false
        } else {
            controller.favoriteDao.writeFavorites(favoriteEntity)
        }

        return true
    }
}
