/*
 * Reads the configuration, then runs two Room queries one after the other on the favorites table
 * and stores each result as a map on the view model. After both maps are set, it renders the local
 * list. Local rows are those whose path starts with the marker string, and remote rows are those
 * whose path does not contain it anywhere. Each query is non-transactional and has its own
 * cancellation signal, so cancelling the coroutine can stop a running query.
 */
package favorites

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel
import data.database.FavoriteDaoImpl
import data.database.FavoriteQueryCallable

internal suspend fun FavoriteViewModel.loadFavorites(context: Context) {
    // The configuration is fetched first, so it is already set when the lists are built and
    // rendered.
    configuration = configRepository.getConfiguration()

    val localDao = favoriteDao as FavoriteDaoImpl
    val localQuery = RoomSQLiteQuery.acquire(
        "select * from favorites where path like 'tb:www0f:local%' order by label asc",
        0
    )
    val localSignal = createCancellationSignal()
    localFavorites = FavoriteViewModel.toFavoriteMap(
        this,
        CoroutinesRoom.execute(
            localDao.db, false, localSignal, FavoriteQueryCallable(localDao, localQuery, 2)
        ) as List<FavoriteEntity>
    )

    val remoteDao = favoriteDao as FavoriteDaoImpl
    val remoteQuery = RoomSQLiteQuery.acquire(
        "select * from favorites where path not like '%tb:www0f:local%' order by label asc",
        0
    )
    val remoteSignal = createCancellationSignal()
    // Assigning the property replaces the previous remote map rather than merging into it.
    remoteFavorites = FavoriteViewModel.toFavoriteMap(
        this,
        CoroutinesRoom.execute(
            remoteDao.db, false, remoteSignal, FavoriteQueryCallable(remoteDao, remoteQuery, 3)
        ) as List<FavoriteEntity>
    )

    // Renders the local list
    load(FavoriteEntity.Type.LOCAL, context)
}
