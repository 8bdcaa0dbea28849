package data.database

import com.quarilor.android.data.entities.database.FavoriteEntity

/**
 * Room access to the favorites table. FavoriteDaoImpl is the generated implementation.
 */
interface FavoriteDao {
    suspend fun getFavoritesByLabel(): List<FavoriteEntity>

    suspend fun getAll(): List<FavoriteEntity>

    suspend fun updateFavorites(vararg favorites: FavoriteEntity)
}
