/*
 * Supplies the search screen's list state through a LiveData that SearchFragment observes. That
 * LiveData is first filled with a titled list of suggestion items built from the navigation
 * arguments. search(query) hands each query to SearchTask in viewModelScope together with this
 * view model. A remote configuration fetch starts when the view model is created, and its result
 * is kept in configuration.
 */
package com.quarilor.android.presentation.ui.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarilor.android.R
import com.quarilor.android.domain.models.Configuration
import app.net.dispatch.ConfigRepository
import data.database.ArticleDao
import kotlinx.coroutines.launch
import app.tracking.FentenoManager
import app.data.sync.SearchResultsBuilder
import search.presentation.SearchFragmentArgs
import searchui.SearchTask
import result.Success
import result.ViewState
import app.article.ArticleTitleViewItem
import app.article.ViewItem as BaseViewItem
import app.article.ZoneMapper

class SearchViewModel(
    reloadAction: ZoneMapper,
    val searchResultsBuilder: SearchResultsBuilder,
    fentenoManager: FentenoManager,
    val articleDao: ArticleDao,
    val configRepository: ConfigRepository
) : ViewModel() {

    var configuration: Configuration? = null

    val suggestionsState = MutableLiveData<ViewState<*>?>()

    /**
     * The same object as suggestionsState, so both names post to and observe one LiveData.
     */
    val suggestions: MutableLiveData<ViewState<*>?> = suggestionsState

    var suggestionItems: List<BaseViewItem> = arrayListOf()


    init {
        (viewModelScope).launch {
            loadConfiguration()
        }
    }

    private suspend fun loadConfiguration() {
        val result = configRepository.getConfiguration(isRemoteFetch = true)
        // A null result keeps whatever configuration is already stored.
        result?.let {
            configuration = result
        }
    }

    // Builds the suggestion list shown before any query: a title row followed by one item per suggestion.
    fun createSuggestionViewItem(context: Context, args: SearchFragmentArgs) {
        val blackColor = context.getColor(R.color.black)
        val whiteColor = context.getColor(R.color.white)
        // Each suggestion contributes the first of its zone view items. An empty list posts
        // nothing and leaves the LiveData and suggestionItems unchanged.
        args.suggestions
            .map { it.toZoneViewItem(context, blackColor, whiteColor, 0, true).first() }
            .takeIf { it.isNotEmpty() }
            ?.let { items ->
                val suggestionList = items.toMutableList()
                val title = context.getString(R.string.search_suggestions_title)
                // The title goes in front, so three suggestions produce four items.
                suggestionList.add(0, ArticleTitleViewItem(title, blackColor, whiteColor, 0, false, null, null))
                suggestionItems = suggestionList
                // LiveData.setValue must run on the main thread, which the call from the
                // fragment's onViewCreated satisfies.
                suggestionsState.value = Success(suggestionList, null)
            }
    }

    fun search(query: String) {
        // Each call starts a new coroutine, and earlier ones are not cancelled here.
        viewModelScope.launch(block = SearchTask(query, this))
    }
}
