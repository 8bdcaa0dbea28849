/*
 * Fetches the next page of a rubric, reusing the hierarchy and layout stored on the previous
 * Rubric, and maps the new page data through the mapper. It returns null when there is no next
 * page, the fetch fails or the mapping yields null.
 */
package app.data.sync

import app.display.BlockDisplayMapper
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.Rubric
import app.auth.Failure as FetchFailure
import app.auth.Success as FetchSuccess
import data.rubric.RubricRepository

/**
 * Paged load of rubrics.
 * To get next page, we need to use the previous loaded rubric.
 */
class RubricPageLoader(
    private val rubricRepository: RubricRepository,
    private val articleMapper: BlockDisplayMapper
) {
    /**
     * @param[configuration] passed on to the mapper.
     */
    suspend fun loadNextPage(previousRubric: Rubric, configuration: Configuration): Rubric? {
        if (previousRubric.hasNextPage == false || previousRubric.pagerServer == null) {
            return null
        }

        val hierarchyServer = previousRubric.hierarchyServer
        val layoutServer = previousRubric.layoutServer
        // Example: a previous pager pg of 3 requests page 4, and a null pg requests page 1.
        val pageNumber = previousRubric.pagerServer?.pg?.plus(1) ?: 1

        return when (val result = rubricRepository.fetchRubric(
            hierarchyServer,
            blockId = null,
            layoutServer,
            pageNumber = pageNumber
        )) {
            is FetchSuccess -> {
                val rubricServerData = result.value
                // Later pages are mapped with a null article.
                articleMapper.loadHierarchyRubric(
                    hierarchyServer,
                    layoutServer,
                    rubricServerData,
                    null,
                    configuration
                )
            }
            is FetchFailure -> {
                null
            }
        }
    }
}
