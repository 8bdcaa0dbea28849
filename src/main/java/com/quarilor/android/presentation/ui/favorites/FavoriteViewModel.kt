package com.quarilor.android.presentation.ui.favorites

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.domain.models.Configuration
import app.net.dispatch.ConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.FavoriteDao
import favorites.DialogItem
import favorites.EmptyItem
import favorites.FavoriteItem
import favorites.ItemClickListener
import favorites.ListItem
import favorites.LoadingItem
import app.data.sync.HierarchyController
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.tracking.PushOptInManager
import app.tracking.UserManager
import app.model.FavoriteSourceType

@HiltViewModel
class FavoriteViewModel @Inject constructor(
        private val configRepository: ConfigRepository,
        private val batchSource: HierarchyController,
        private val favoriteDao: FavoriteDao,
        private val userManager: UserManager,
        private val batchManager: PushOptInManager
) : ViewModel(), ItemClickListener {

    private var configuration: Configuration? = null

    private val eventFlow = MutableSharedFlow<DialogItem>()

    private var favorites = emptyList<FavoriteEntity>()
    val favoritesState: LiveData<List<ListItem>>
        get() = favoritesLiveData
    private val favoritesLiveData = MutableLiveData<List<ListItem>>()

    val filterState: LiveData<FavoriteSourceType>
        get() = filterLiveData
    private val filterLiveData = MutableLiveData<FavoriteSourceType>(FavoriteSourceType.LOCAL)

    private var localFavorites: Map<String, FavoriteEntity> = LinkedHashMap()

    private var remoteFavorites: Map<String, FavoriteEntity> = LinkedHashMap()

    private var loading = false

    /**
     * A repeated path overwrites the earlier entity but keeps the slot of its first insertion, so
     * order follows first appearance.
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
        val favoriteCount = localFavorites.values.count { it.isFavorite } + remoteFavorites.values.count { it.isFavorite }
        val limitReached = favoriteCount >= 2 && !userManager.isSubscribed()
        // An entry that is already a favorite can always be toggled, so removal is allowed even at
        // or past the limit.
        if (limitReached && !favorite.isFavorite) {
            eventFlow.emit(DialogItem())
            return false
        }
        return true
    }

    /**
     * Entries from localFavorites or remoteFavorites replace the passed entity by path; types
     * other than LOCAL and REMOTE are dropped. An empty input yields only EmptyItem.
     */
    private fun buildItems(items: List<FavoriteEntity>, isLoadingNext: Boolean): List<ListItem> {
        val favorites = if (items.isNotEmpty()) {
            items.mapNotNull { favorite ->
                val id = favorite.path

                return@mapNotNull when (favorite.type) {
                    FavoriteSourceType.LOCAL -> localFavorites[id] ?: favorite
                    FavoriteSourceType.REMOTE -> remoteFavorites[id] ?: favorite
                    else -> null
                }?.let { FavoriteItem(it) }
            }.let { items ->
                if (isLoadingNext) {
                    val itemsWithLoading = mutableListOf<ListItem>()
                    itemsWithLoading.addAll(items)
                    // The index equals the number of favorite rows, e.g. three favorites give
                    // LoadingItem(3), its own position at the end.
                    itemsWithLoading.add(LoadingItem(itemsWithLoading.size))
                    itemsWithLoading
                } else {
                    items
                }
            }
        } else {
            listOf(EmptyItem)
        }

        return favorites
    }

    fun load(filter: FavoriteSourceType, context: Context) {
        loading = false

        viewModelScope.launch {
            filterLiveData.value = filter
            favoritesLiveData.value = buildItems(favorites, false)
        }
    }

    fun search(context: Context, query: String) {
        // Queries of two characters or fewer show the unfiltered list; the !! holds because
        // filterLiveData starts at LOCAL and is only set from a non-null filter.
        if (query.length <= 2) {
            load(filterState.value!!, context)
        } else {
            viewModelScope.launch {
                // Case-insensitive substring match on path only.
                favoritesLiveData.value = buildItems(favorites.filter { it.path.contains(query, ignoreCase = true) }, false)
            }
        }
    }

}
