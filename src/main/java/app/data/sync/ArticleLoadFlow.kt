package app.data.sync

import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import app.auth.CacheInfo
import data.parcel.LoadAction
import kotlinx.coroutines.flow.FlowCollector
import result.Loading
import result.Success
import result.ViewState

/**
 * Loader flow of an article.
 * It emits the loading state, then the results of the loads.
 */
class ArticleLoadFlow(
    private val articleLoader: ArticleLoader,
    private val article: Article?,
    private val configuration: Configuration?,
    private val actionType: LoadAction,
    private val path: String,
    private val forceRefresh: Boolean
) {
    suspend fun start(flow: FlowCollector<ViewState<*>>) {
        flow.emit(Loading(null))

        // Starts true so that a forced refresh, or a first load that is not a Success, still runs
        // the second load.
        var foundInCache = true

        // A forced refresh skips the first load.
        if (forceRefresh == false) {
            // This load passes bypassCache = false; the second one passes true.
            val loadStateFromServer =
                articleLoader.loadArticle(path, actionType, false, article, configuration)

            if (loadStateFromServer is Success) {
                flow.emit(loadStateFromServer)

                // A flag that is not a CacheInfo counts as uncached, which skips the second load.
                foundInCache = (loadStateFromServer.flag as? CacheInfo)?.cached ?: false
            }
        }

        // The second load runs unless the first one succeeded without any cache.
        if (foundInCache) {
            val networkResult =
                articleLoader.loadArticle(path, actionType, true, article, configuration)
            flow.emit(networkResult)
        }
    }
}
