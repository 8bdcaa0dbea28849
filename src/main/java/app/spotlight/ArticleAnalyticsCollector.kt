package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import app.tracking.ArticleTitleEvent
import app.tracking.HierarchyTitleEvent
import app.analytics.TrackEvent

suspend fun collectArticleAnalytics(
    metadata: Int,
    adapter: SpotlightViewModel
) {
    // -1 stands for "no article"
    val entity = if (metadata == -1) null else adapter.articleDao.findArticleById(metadata)
    val classification = adapter.rubric?.hierarchy
    // Article targeting wins; the rubric hierarchy's targeting is used only when there is no
    // article or it has none.
    val token =
        entity?.analyticsTargeting ?: classification?.analyticsTargeting?.hierarchy
    if (token != null) {
        val tracker = adapter.pianoAnalyticsManager
        val previousPageName = tracker.lastTargeting?.toParams()?.get("page_name")
        val pageName = token.toParams()["page_name"]
        // A page display is only sent when the page name changed
        if (tracker.initialized && previousPageName != pageName) {
            // Later putAll calls overwrite earlier keys, so targeting params override common
            // properties and UTM data overrides both.
            val properties = LinkedHashMap<String, Any?>()
            properties.putAll(tracker.buildUserProperties())
            properties.putAll(token.toParams())
            properties.putAll(tracker.pianoUtm?.generatePianoData() ?: emptyMap())
            tracker.tracker.track(TrackEvent("page.display", properties))
            // Updated only after a send, so later calls compare page names against the last page
            // actually sent.
            tracker.lastTargeting = token
        }
    }
    // The hierarchy title event is sent only when the article has no main hierarchy title.
    val articleTitle = entity?.mainHierarchy?.title
    if (articleTitle != null) {
        adapter.batchManager.trackOptInChange(ArticleTitleEvent(articleTitle))
    } else {
        classification?.title?.let { adapter.batchManager.trackOptInChange(HierarchyTitleEvent(it)) }
    }
}
