package com.quarilor.android.presentation.ui.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.ArticleRepository
import app.net.dispatch.ConfigRepository
import app.tracking.AccessConditionChecker
import app.tracking.FentenoManager
import app.tracking.InterstitialAdManager
import app.tracking.UserManager
import bb.ClientCredentials
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import data.database.ArticleDao
import kotlinx.coroutines.launch
import result.Error
import result.Loading
import result.PresentInDb
import result.ViewState

/**
 * State of the article pager: the articles of the ids it was opened with, in that order, and the
 * page being shown.
 */
class ArticlePagerViewModel(
    @JvmField val configRepository: ConfigRepository,
    @JvmField val articleDao: ArticleDao,
    private val articleRepository: ArticleRepository,
    @JvmField val interstitialManager: InterstitialAdManager,
    @JvmField val fentenoManager: FentenoManager,
    @JvmField val accessConditionChecker: AccessConditionChecker,
    @JvmField val userManager: UserManager,
    @JvmField val urlConfig: ClientCredentials,
) : ViewModel() {

    @JvmField val articles = MutableLiveData<List<Article>>()
    @JvmField val articlesState = MutableLiveData<ViewState<*>>()
    @JvmField val configuration = MutableLiveData<Configuration>()

    /** The page to open first, from the intent. */
    @JvmField var initialPosition = 0

    /** The page shown now. */
    @JvmField var currentPosition = 0

    /** Measured height of the pager's content, set after layout. */
    @JvmField var contentHeight = 0

    /** Height the pages leave for the host's top bar; the pager has none. */
    @JvmField var mainApp = 0

    @JvmField var isFullscreen = false

    @JvmField var pendingIds: IntArray = IntArray(0)

    fun articleAt(position: Int): Article? = articles.value?.getOrNull(position)

    /**
     * Loads the articles of the ids, from the database or else from the network, keeping the order
     * of the ids and skipping those that cannot be loaded.
     */
    fun loadArticles(initialPosition: Int, ids: IntArray?) {
        this.initialPosition = initialPosition
        currentPosition = initialPosition
        pendingIds = ids ?: IntArray(0)
        articlesState.value = Loading(PresentInDb(false))
        viewModelScope.launch {
            configRepository.getConfiguration()?.let { configuration.value = it }
            val loaded = pendingIds.toList().mapNotNull { id ->
                // the element API's first argument is the site, as for every editorial request
                val fetched = articleRepository.fetchArticle(SITE, id)
                (fetched as? app.auth.Success<*>)?.value as? Article
            }
            if (loaded.isEmpty()) {
                handleEmptyArticles()
            } else {
                articles.value = loaded
                articlesState.value = result.Success(loaded, null)
            }
        }
    }

    private companion object {
        /** Site every editorial request is made for. */
        const val SITE = "www0f"
    }

    /** No article could be loaded: the pager shows its error state. */
    fun handleEmptyArticles() {
        articlesState.postValue(Error())
    }
}
