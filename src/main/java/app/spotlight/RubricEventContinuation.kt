/*
 * Handles one rubric view state. Success rebuilds the slot list, updates the toolbar on the main
 * thread and saves the displayed articles. It may also prefetch and load config. Loading and error
 * states go to their emit helpers on the main thread, and other states are ignored.
 */
package app.spotlight

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.article.LoadingViewItem
import com.quarilor.android.domain.models.Hierarchy
import com.quarilor.android.domain.models.Rubric
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavStyleState
import result.Error
import result.Loading
import result.Success
import result.ViewState
import util.AppUtils

internal suspend fun SpotlightViewModel.runRubricEvent(event: ViewState<Rubric>, index: Int, context: Context) {
    when (event) {
        is Success -> {
            val rubric = event.value
            // Keeps the old slot list before it is replaced below.
            zoneCache = slots
            val previousRubric = this.rubric
            rubric.let {
                this.rubric = it
                slots = adManager.toViewItems(it.zones, configuration).toMutableList()
                // a rubric with further pages gets a trailing loading item
                if (it.hasNextPage && it.taboolaAdDisplay == null && it.zones.isNotEmpty() && it.zones.first().elements.isNotEmpty()) {
                    // Built with the slot count before the add, so 12 slots give it 12.
                    slots.add(LoadingViewItem(slots.size))
                }
                val modifiedEvent = Success(slots, null)
                // Sponsor zones come only from knownZone, and without it the style state gets an
                // empty list.
                val sponsorZones = it.knownZone?.let { z -> adManager.toViewItems(AppUtils.toZoneList(arrayOf(z)), configuration) } ?: emptyList()
                val currentRubric = this.rubric
                val hierarchy: Hierarchy? = currentRubric?.hierarchy
                val libColor = currentRubric?.navBackgroundColor.orEmpty()
                val textColor = currentRubric?.navTextColor.orEmpty()
                // A missing user or profile counts as a non-subscriber.
                val profile = userManager.currentUser.value?.profile
                val isSubscriber = profile?.isSubscriber ?: false
                val styleState = NavStyleState(libColor, textColor, sponsorZones, isSubscriber)
                // withContext waits, so the toolbar is updated before the articles are saved.
                withContext(Dispatchers.Main) { toolbarStateContinuation(styleState, modifiedEvent, hierarchy) }
                articleDao.saveAll(getDisplayedArticles())
            }

            if (article == null) {
                // The prefetch runs in its own coroutine and is not awaited here.
                viewModelScope.launch {
                    prefetchContinuation(index)
                }
            }

            // a failure of this step does not stop the rubric update
            try {
                SpotlightViewModelAction(this, 1).invoke()
            } catch (e: Exception) {
            }

            // previousRubric was read before the replacement, so config loads only for the first
            // rubric.
            if (previousRubric == null) loadSmartConfig(context)
        }
        is Loading -> {
            withContext(Dispatchers.Main) { runViewModelEmit() }
        }
        is Error -> {
            withContext(Dispatchers.Main) { runMessageEvent(event) }
        }
        else -> {}
    }
}
