/*
 * Loads configuration and then articles for the pager's view model. A stored configuration is
 * applied on the main thread. The fetched articles are then reordered to match ids and handed to
 * the view model, or reported as empty.
 */
package app.article.pager

import com.quarilor.android.domain.models.Article
import com.quarilor.android.presentation.ui.article.ArticlePagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadArticlesByIds(val viewModel: ArticlePagerViewModel, val ids: IntArray) {
    suspend operator fun invoke() {
        viewModel.configRepository.getConfiguration()?.let { configuration ->
            withContext(Dispatchers.Main) {
                ConfigurationUpdateCollector(viewModel, configuration).invoke()
            }
        }
        // For example, ids [5, 2, 9] with rows for 2 and 9 yields [2, 9]; a null fetch result
        // skips both outcomes below.
        viewModel.articleDao.getArticlesById(viewModel.pendingIds)?.let { articleList ->
            val map = mutableMapOf<Int, Article>()
            articleList.forEach { article ->
                map[article.id] = article
            }
            // Keep the order of the requested ids, skipping those not found
            val articles = ids.mapNotNull { map[it] }
            if (articles.isEmpty()) { viewModel.handleEmptyArticles() }
            else { withContext(Dispatchers.Main) { ArticlesUpdateCollector(viewModel, articles).invoke() } }
        }
    }
}
