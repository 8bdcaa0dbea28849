package search.presentation

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAdapter
import app.article.LoadingViewItem
import com.quarilor.android.presentation.ui.search.SearchFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchScrollListener(private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    private var loadJob: Job? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = recyclerView.adapter as ItemAdapter

        // -1 means no item is visible, so nothing is checked.
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
        // Reaching the loading item at the end of the list requests the next page
        if (loadJob?.isActive != true &&
            lastVisibleItemPosition != null &&
            adapter.currentItems.getOrNull(lastVisibleItemPosition) is LoadingViewItem
        ) {
            // The flag stops ScrollToTopObserver jumping to the top when the page is appended;
            // loadJob stops repeated scroll callbacks launching a second collection.
            fragment.searchTriggered = true
            val viewModel = fragment.viewModel
            // Runs in the view model's scope, so the collection outlives this callback.
            loadJob = viewModel.viewModelScope.launch {
                SearchResultCollector(viewModel)()
            }
        }
    }
}
