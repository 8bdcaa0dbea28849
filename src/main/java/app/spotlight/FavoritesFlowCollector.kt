/*
 * Builds a Room flow over favorited rows sorted by label and hands each emitted list to
 * SpotlightFlowCollector with index 0. Room re-runs the query whenever the favorites table
 * changes.
 */
package app.spotlight

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import data.database.FavoriteDaoImpl
import data.database.FavoriteQueryCallable

// Collects the favorite rows of the favorites table as a flow.
suspend fun collectFavorites(viewModel: SpotlightViewModel) {
    val src = viewModel.favoriteDao as FavoriteDaoImpl
    val rq = RoomSQLiteQuery.acquire("select * from favorites where isFavorite order by label asc", 0)
    val tables = arrayOf("favorites")
    val call = FavoriteQueryCallable(src, rq, 4)
    // The false argument means the query is not run inside a transaction.
    val fl = CoroutinesRoom.createFlow(src.database, false, tables, call)
    fl.collect(SpotlightFlowCollector(viewModel, 0))
}
