package favorites

import androidx.room.CoroutinesRoom
import app.connection2.MultiTask
import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel
import data.database.FavoriteDaoImpl
import tasks.DaoTask

// Hands all local and remote favorites to the DAO in one transaction, then runs a second DAO transaction.
@Suppress("UNCHECKED_CAST")
internal suspend fun clearFavorites(model: FavoriteViewModel) {
    val favoriteIds = ArrayList<Favorite>()
    favoriteIds.addAll(model.localFavorites.values)
    favoriteIds.addAll(model.remoteFavorites.values)
    // The cast throws ClassCastException if the view model holds any other DAO implementation;
    // __db is only reachable through it.
    val favoriteDao = model.favoriteDao as FavoriteDaoImpl
    CoroutinesRoom.execute(favoriteDao.__db, true, MultiTask(favoriteDao, favoriteIds, 14) as java.util.concurrent.Callable<Unit>)
    // Starts only after the first transaction finishes, because execute suspends until its
    // callable returns.
    CoroutinesRoom.execute(favoriteDao.__db, true, DaoTask(favoriteDao, 7) as java.util.concurrent.Callable<Unit>)
}
