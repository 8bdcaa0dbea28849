/*
 * Loads an article page through three chained fetches: the hierarchy by path, then the layout from
 * that hierarchy, then the rubric data from both. The mapper turns these into a Rubric. Any fetch
 * failure, or a null mapping, returns an Error at once, so later steps never run on partial data.
 * Each step records whether it came from cache, and once one step is cached, every later step also
 * counts as cached. ArticleLoadFlow reads the returned CacheInfo to decide on a second load with
 * bypassCache true.
 */
package app.data.sync

import app.display.BlockDisplayMapper
import app.measurement2.RemoteDataSource
import app.net.dispatch.ConfigRepository
import com.quarilor.android.data.entities.models.HierarchyServer
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.Rubric
import app.auth.CacheInfo
import app.auth.Failure as FetchFailure
import app.auth.Success as FetchSuccess
import data.parcel.LoadAction
import data.rubric.RubricRepository
import result.Error
import result.Success
import result.ViewState

/**
 * Load an article and its rubric, according to the action type, path, and article (optional).
 */
class ArticleLoader(
    private val remoteSource: RemoteDataSource,
    private val hierarchyRepository: ConfigRepository,
    private val rubricRepository: RubricRepository,
    private val articleMapper: BlockDisplayMapper
) {
    /**
     * bypassCache is passed to all three fetches. When it is true, the cached flags handed to
     * fetchLayout and fetchRubric are forced to false.
     */
    suspend fun loadArticle(
        path: String,
        actionType: LoadAction,
        bypassCache: Boolean,
        article: Article?,
        configuration: Configuration?
    ): ViewState<*> {
        // Get Hierarchy and layout
        val hierarchyServer: HierarchyServer
        // This is assigned once in the layout branch below. Because the failure branch returns,
        // the later reads always see a value.
        val layoutServer: LayoutServer
        var configSuccess = false

        when (val hierarchyResult = remoteSource.fetchHierarchy(path, bypassCache)) {
            is FetchSuccess -> {
                hierarchyServer = hierarchyResult.value
                // This is true only when cacheInfo is a CacheInfo with cached true. A missing or
                // differently typed cacheInfo counts as not cached.
                configSuccess =
                    if ((hierarchyResult.cacheInfo as? CacheInfo)?.cached == true) true else false
            }
            is FetchFailure -> return Error(hierarchyResult.message)
        }

        var layoutSuccess = false

        val layoutKey = "www0f"
        // cachedHierarchy is false whenever bypassCache is true. Otherwise it tells the layout
        // fetch whether the hierarchy was cached.
        when (val layoutResult = hierarchyRepository.fetchLayout(
            layoutKey,
            actionType,
            hierarchyServer,
            bypassCache,
            cachedHierarchy = if (bypassCache == true) false else configSuccess
        )) {
            is FetchSuccess -> {
                layoutServer = layoutResult.value

                // Already counted as cached when the hierarchy came from cache.
                if (configSuccess != true) {
                    val layoutServerIsFromCache =
                        (layoutResult.cacheInfo as? CacheInfo)?.cached == true
                    // Example: with a fresh hierarchy and a cached layout, layoutSuccess becomes
                    // true. The rubric step then counts as cached, and the result carries
                    // CacheInfo(true).
                    layoutSuccess = if (layoutServerIsFromCache) true else false
                } else {
                    layoutSuccess = true
                }
            }
            is FetchFailure -> return Error(layoutResult.message)
        }

        // fetchRubric receives layoutSuccess as forceRefresh unless bypassCache is true, in which
        // case it receives false.
        var rubricSuccess = false

        // Get rubric server data
        val rubricServerData = when (val rubricResult = rubricRepository.fetchRubric(
            hierarchyServer,
            article?.id?.toString(),
            layoutServer,
            bypassCache,
            forceRefresh = if (bypassCache == true) false else layoutSuccess
        )) {
            is FetchSuccess -> {
                // Already counted as cached when the hierarchy or the layout came from cache.
                if (configSuccess != true && layoutSuccess != true) {
                    // The rubric's own cache info is read only when neither earlier step was
                    // cached.
                    rubricSuccess = if ((rubricResult.cacheInfo as? CacheInfo)?.cached == true) true else false
                } else {
                    rubricSuccess = true
                }
                rubricResult.value
            }
            is FetchFailure -> return Error(rubricResult.message)
        }

        // Map the rubric
        val rubric: Rubric = articleMapper.loadHierarchyRubric(
            hierarchyServer,
            layoutServer,
            rubricServerData,
            article,
            configuration
        ) ?: return Error("Rubric failed to map")

        // Flagged as cached as soon as one of the steps came from cache.
        return Success(rubric, CacheInfo(configSuccess || layoutSuccess || rubricSuccess))
    }
}
