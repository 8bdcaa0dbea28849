package app.article.pager

import com.quarilor.android.presentation.ui.article.ArticlePagerActivity

class StateFlowCollector(
    private val activity: ArticlePagerActivity,
) {
    // Collects the view model's events; this never returns normally
    internal suspend fun observeStateFlow() {
        // All events go to one AnimatorCallback, and only cancelling the calling coroutine stops
        // collection.
        activity.getViewModel().uiEvents.collect(
            AnimatorCallback(activity),
        )
    }
}
