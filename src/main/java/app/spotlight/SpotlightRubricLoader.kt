/*
 * Appends the rubric's next page to the view model's slots and updates the rubric's pager state
 * and zones. It then emits the list on the main thread and stores the displayed articles.
 */
package app.spotlight

import app.article.LoadingViewItem
import app.article.ViewItem
import app.filters.ItemPredicate
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpotlightRubricLoader(private val v: SpotlightViewModel) {
    suspend fun load() {
        val h = v.rubric ?: return
        val cfg = v.configuration
        val result = v.articleUseCase.loadNextPage(h, cfg) ?: return
        val newSlots = v.viewItemMapper.mapZones(result.zones, v.configuration)
        val refreshedNewSlots = newSlots.filterTo(ArrayList(), ItemPredicate(v, 4))

        // The previous loading placeholder is dropped before the next page is appended.
        val updatedList = ArrayList<ViewItem>()
        updatedList.addAll(v.slots.filter { el -> el !is LoadingViewItem })
        updatedList.addAll(refreshedNewSlots)

        // The new placeholder gets the old list size, which still counted any previous
        // placeholder; nothing loads when the rubric or the page result is null.
        if (result.hasNextPage) updatedList.add(LoadingViewItem(v.slots.size))
        v.slots = updatedList

        v.rubric?.let { r ->
            r.pagerServer = result.pagerServer
            r.zones.addAll(result.zones)
        }

        withContext(Dispatchers.Main) { SpotlightStateEmitter2(v).emit() }
        v.articleDao.insertAll(v.displayedArticles)
    }
}
