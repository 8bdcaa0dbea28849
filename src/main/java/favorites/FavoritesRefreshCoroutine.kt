/*
 * Rebuilds the favorites list for one source type and publishes it to favoritesLiveData, after
 * first recording the type in filterLiveData. Saved entries come from localFavorites or
 * remoteFavorites, and suggestions come from the configuration's default lists. Each non-empty
 * group contributes a title followed by its items. With no configuration, or with an UNKNOWN type,
 * a single EmptyItem is published instead. Both LiveData values are assigned directly, so this
 * must run on the main thread.
 */
package favorites

import dimens.toPx

import android.content.Context
import app.model.FavoriteSourceType
import com.quarilor.android.R
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel

/**
 * Coroutine to refresh favorites list.
 */
internal suspend fun FavoriteViewModel.FavoritesRefreshCoroutine(type: FavoriteSourceType, context: Context) {
    filterLiveData.value = type
    val state = if (configuration != null) {
        if (type != FavoriteSourceType.UNKNOWN) {
            val saved: Collection<FavoriteEntity>
            val suggestions: List<FavoriteEntity>
            val savedTitle: String
            when (type) {
                FavoriteSourceType.LOCAL -> {
                    saved = localFavorites.values
                    suggestions = configuration!!.defaultFavoritesList.cities
                    savedTitle = context.getString(R.string.favorites_locals_saved_title)
                }

                FavoriteSourceType.THEMATIC -> {
                    saved = remoteFavorites.values
                    suggestions = configuration!!.defaultFavoritesList.thematics
                    savedTitle = context.getString(R.string.favorites_thematics_saved_title)
                }

                // This branch cannot be reached, because UNKNOWN is handled above. It exists so
                // the when is exhaustive and every val is definitely assigned.
                FavoriteSourceType.UNKNOWN -> {
                    // no need to fetch anything
                    savedTitle = ""
                    saved = listOf()
                    suggestions = listOf()
                }
            }
            // Only entries still marked as favorite appear, sorted by label. For example, saved A
            // (favorite) and B (not favorite) give just A.
            val savedNotSuggest = saved.filter { it.isFavorite }.sortedBy { it.label }
            // a suggestion is shown when its saved counterpart, or else itself, is not a favorite
            val suggestNotSaved = suggestions.filter { suggest ->
                saved.find { it.path == suggest.path }
                    ?.let { !it.isFavorite }
                    ?: !suggest.isFavorite
            }
            val sectionSaved = TitleItem(savedTitle, 1, 15.toPx())
            val itemsSaved = buildItems(savedNotSuggest, false)
            // Below a shown saved section the suggestions title takes 2 and 56 dp;
            // otherwise it takes 1 and 15, like the saved title.
            val sectionSuggestions = TitleItem(
                context.getString(R.string.favorites_suggestion_title),
                when (savedNotSuggest.isNotEmpty()) {
                    true -> 2
                    else -> 1
                },
                when (savedNotSuggest.isNotEmpty()) {
                    true -> 56.toPx()
                    false -> 15.toPx()
                }
            )
            val itemsSuggestions = buildItems(suggestNotSaved, false)
            // With 2 saved favorites and no suggestions the result is [saved title, item, item].
            // When both groups are empty it is an empty list, not EmptyItem.
            val itemsFavorites = ArrayList<ListItem>().apply {
                if (savedNotSuggest.isNotEmpty()) {
                    add(sectionSaved)
                    addAll(itemsSaved)
                }
                if (suggestNotSaved.isNotEmpty()) {
                    add(sectionSuggestions)
                    addAll(itemsSuggestions)
                }
            }
            itemsFavorites
        } else {
            listOf(EmptyItem.INSTANCE)
        }
    } else {
        // without configuration, the favorites are cleared
        favorites = listOf()
        listOf(EmptyItem.INSTANCE)
    }
    // favorites is cleared only in the no-configuration branch. The other paths leave it
    // unchanged.
    favoritesLiveData.value = state
}
