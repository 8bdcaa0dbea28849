/*
 * Picks analytics targeting from the article when one is loaded, else from the rubric's hierarchy.
 * It sends a page.display event through the tracker only when the page name differs from the last
 * targeting sent. It then reports a title event, preferring the article's main hierarchy title
 * over the rubric's.
 */
package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import app.tracking.ArticleTitleEvent
import app.tracking.HierarchyTitleEvent
import app.analytics.TrackEvent

suspend fun collectArticleAnalytics(
    articleId: Int,
    viewModel: SpotlightViewModel
) {
    // -1 stands for "no article"
    val entity = if (articleId == -1) null else viewModel.articleDao.findArticleById(articleId)
    val hierarchy = viewModel.rubric?.hierarchy
    // Article targeting wins, and the rubric hierarchy's targeting is used only if the article is
    // absent or has none.
    val targeting =
        entity?.analyticsTargeting ?: hierarchy?.analyticsTargeting?.hierarchy
    if (targeting != null) {
        val tracker = viewModel.pianoAnalyticsManager
        val previousPageName = tracker.lastTargeting?.toParams()?.get("page_name")
        val pageName = targeting.toParams()["page_name"]
        // A page display is only sent when the page name changed
        if (tracker.initialized && previousPageName != pageName) {
            val properties = LinkedHashMap<String, Any?>()
            properties.putAll(tracker.buildUserProperties())
            properties.putAll(targeting.toParams())
            properties.putAll(tracker.pianoUtm?.generatePianoData() ?: emptyMap())
            tracker.tracker.track(TrackEvent("page.display", properties))
            // Remembered so the next call can compare page names against it.
            tracker.lastTargeting = targeting
        }
    }
    val articleTitle = entity?.mainHierarchy?.title
    if (articleTitle != null) {
        viewModel.batchManager.trackOptInChange(ArticleTitleEvent(articleTitle))
    } else {
        hierarchy?.title?.let { viewModel.batchManager.trackOptInChange(HierarchyTitleEvent(it)) }
    }
}
