/*
 * Caches the article through the fragment's view model, and only after that call returns opens its
 * link on the main dispatcher, where UI work runs.
 */
package search.presentation

import com.quarilor.android.domain.models.Article
import com.quarilor.android.presentation.ui.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticleSaver(private val fragment: SearchFragment, private val article: Article) {

    suspend operator fun invoke() {
        fragment.viewModel.saveArticleToCache(article)
        withContext(Dispatchers.Main) {
            fragment.openLink(article)
        }
    }
}
