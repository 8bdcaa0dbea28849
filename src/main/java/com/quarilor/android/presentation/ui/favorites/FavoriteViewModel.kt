/*
 * Holds the state of the favorites screen: saved favorites cached by path in one map for LOCAL and
 * one for THEMATIC entries, the row list shown, the active filter and dialog events. load reads
 * the configuration and the saved favorites once, then runs FavoritesRefreshCoroutine for the
 * filter; search either falls back to load or collects SearchHierarchyFlow and posts rows through
 * buildItems. buildItems, canToggleFavorite and onFollowClick all read the two caches, and only
 * load and onFollowClick replace them, so a toggle made here overrides older copies of the same
 * path in every later list.
 */
package com.quarilor.android.presentation.ui.favorites

import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.domain.models.Configuration
import app.net.dispatch.ConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import data.database.FavoriteDao
import favorites.DialogItem
import favorites.EmptyItem
import favorites.FavoriteItem
import favorites.FavoriteViewHolder
import favorites.ItemClickListener
import favorites.ListItem
import favorites.FavoritesRefreshCoroutine
import favorites.LoadingItem
import app.data.sync.HierarchyController
import app.data.sync.SearchHierarchyFlow
import app.data.sync.SearchHierarchyResult
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.tracking.PushOptInManager
import app.tracking.UserManager
import app.model.FavoriteSourceType
import result.Success

@HiltViewModel
class FavoriteViewModel @Inject constructor(
        private val configRepository: ConfigRepository,
        private val batchSource: HierarchyController,
        private val favoriteDao: FavoriteDao,
        private val userManager: UserManager,
        private val batchManager: PushOptInManager
) : ViewModel(), ItemClickListener {

    /**
     * Stays null until a load has read it, and load takes null as the sign to read the
     * configuration and saved favorites again.
     */
    var configuration: Configuration? = null

    /**
     * No replay, so an event emitted while nothing collects is dropped.
     */
    val eventFlow = MutableSharedFlow<DialogItem>()

    /**
     * Whether the progress animation of the screen runs (true while a load is in progress).
     */
    val fragmentState = MutableStateFlow(false)

    /**
     * Replaced by each emission during search; it holds the server's result before the query
     * filter is applied.
     */
    var favorites = emptyList<FavoriteEntity>()
    val favoritesState: LiveData<List<ListItem>>
        get() = favoritesLiveData
    val favoritesLiveData = MutableLiveData<List<ListItem>>()

    val filterState: LiveData<FavoriteSourceType>
        get() = filterLiveData
    /**
     * search reads this with !!, so it must never be set to null.
     */
    val filterLiveData = MutableLiveData<FavoriteSourceType>(FavoriteSourceType.LOCAL)

    /**
     * Only LOCAL entries, keyed by path; the map is replaced rather than mutated, and Map plus
     * keeps insertion order.
     */
    var localFavorites: Map<String, FavoriteEntity> = LinkedHashMap()

    var remoteFavorites: Map<String, FavoriteEntity> = LinkedHashMap()

    private var loading = false

    /**
     * Cancelled by load and by each new search, so an older search cannot post rows over newer
     * ones.
     */
    private var searchJob: Job? = null

    /**
     * A repeated path overwrites the earlier entity but keeps the position where that path first
     * appeared.
     */
    private fun associateByPath(items: List<FavoriteEntity>): LinkedHashMap<String, FavoriteEntity> {
        val map = LinkedHashMap<String, FavoriteEntity>()
        for (item in items) {
            map[item.path] = item
        }
        return map
    }

    // Users without a subscription may keep at most two favorites; otherwise a dialog is emitted.
    private suspend fun canToggleFavorite(favorite: FavoriteEntity): Boolean {
        // Both caches count, e.g. one favorite local and one thematic make 2, which already
        // reaches the limit.
        val favoriteCount = localFavorites.values.count { it.isFavorite } + remoteFavorites.values.count { it.isFavorite }
        val limitReached = favoriteCount >= 2 && !userManager.isSubscribed()
        // Removing is always allowed: with 2 favorites an unsubscribed user can unfollow one but
        // cannot follow a third.
        if (limitReached && !favorite.isFavorite) {
            eventFlow.emit(DialogItem())
            return false
        }
        return true
    }

    /**
     * Entries from localFavorites or remoteFavorites replace the passed entity by path; types
     * other than LOCAL and THEMATIC are dropped. An empty input yields only EmptyItem.
     */
    fun buildItems(items: List<FavoriteEntity>, isLoadingNext: Boolean): List<ListItem> {
        val favorites = if (items.isNotEmpty()) {
            items.mapNotNull { favorite ->
                val id = favorite.path

                return@mapNotNull when (favorite.type) {
                    // The cached copy wins, so a row reflects a toggle saved after the server data
                    // was fetched.
                    FavoriteSourceType.LOCAL -> localFavorites[id] ?: favorite
                    FavoriteSourceType.THEMATIC -> remoteFavorites[id] ?: favorite
                    else -> null
                }?.let { FavoriteItem(it) }
            }.let { items ->
                if (isLoadingNext) {
                    val itemsWithLoading = mutableListOf<ListItem>()
                    itemsWithLoading.addAll(items)
                    // The loading row takes the count of favorite rows as its index, e.g. 3
                    // favorites give LoadingItem(3) at position 3.
                    itemsWithLoading.add(LoadingItem(itemsWithLoading.size))
                    itemsWithLoading
                } else {
                    items
                }
            }
        } else {
            // isLoadingNext is ignored here, so an empty page shows no loading row.
            listOf(EmptyItem.INSTANCE)
        }

        return favorites
    }

    fun load(filter: FavoriteSourceType, context: Context) {
        loading = false
        // Cancelling the search keeps its late result from replacing what load shows.
        searchJob?.cancel()

        viewModelScope.launch {
            // The configuration (suggestions) and the saved favorites are read on the first load.
            if (configuration == null) {
                // The progress state is only raised for the first read, not for later loads.
                fragmentState.value = true
                configuration = configRepository.getConfiguration()
                val saved = favoriteDao.getAll()
                localFavorites = associateByPath(saved.filter { it.type == FavoriteSourceType.LOCAL })
                remoteFavorites = associateByPath(saved.filter { it.type == FavoriteSourceType.THEMATIC })
                fragmentState.value = false
            }
            FavoritesRefreshCoroutine(filter, context)
        }
    }

    fun search(context: Context, query: String) {
        // "ab" reloads the filter's list, while "abc" starts a server search.
        if (query.length <= 2) {
            load(filterState.value!!, context)
        } else {
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                // The server's rubrics of the filter; an error leaves the list empty.
                SearchHierarchyFlow(batchSource, query, filterState.value!!).collect { state -> favorites = ((state as? Success<*>)?.value as? SearchHierarchyResult)?.favorites as List<FavoriteEntity>? ?: emptyList() }
                // collect returns only when the flow ends, so rows are posted once, from its last
                // emission; "Sport" matches any path containing "sport" in any case.
                favoritesLiveData.value = buildItems(favorites.filter { it.path.contains(query, ignoreCase = true) }, false)
            }
        }
    }

    /**
     * Flips the favorite of the clicked row, within the limit checked by canToggleFavorite, saves
     * it, keeps it in the cache of its kind and shows the new state on the row.
     */
    override fun onFollowClick(viewItem: FavoriteItem, holder: FavoriteViewHolder) {
        holder.binding.root.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        // The cached copy is used so a second click toggles the latest state rather than the row's
        // stale entity.
        val favorite = when (viewItem.favoriteEntity.type) {
            FavoriteSourceType.LOCAL -> localFavorites[viewItem.favoriteEntity.path]
            FavoriteSourceType.THEMATIC -> remoteFavorites[viewItem.favoriteEntity.path]
            else -> null
        } ?: viewItem.favoriteEntity
        viewModelScope.launch {
            if (!canToggleFavorite(favorite)) return@launch
            val toggled = favorite.copy(isFavorite = !favorite.isFavorite)
            // If this write throws, the coroutine ends before the cache and the row change, so
            // they keep the old state.
            favoriteDao.updateFavorites(toggled)
            when (toggled.type) {
                FavoriteSourceType.LOCAL -> localFavorites = localFavorites + (toggled.path to toggled)
                FavoriteSourceType.THEMATIC -> remoteFavorites = remoteFavorites + (toggled.path to toggled)
                else -> {}
            }
            holder.updateFollowState(toggled.isFavorite, animate = true)
            batchManager.save()
        }
    }
}
