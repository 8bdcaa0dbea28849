package favorites

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.sync.FavoritesLoader
import app.tracking.LambdaFlow
import com.quarilor.android.presentation.ui.favorites.FavoriteFragment
import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import utils.AppUtils

class FavoriteScrollListener(val fragment: FavoriteFragment) : RecyclerView.OnScrollListener() {
    private var loadJob: Job? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The list must use a LinearLayoutManager and a FavoritesAdapter, or these casts throw.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val recAdapter = recyclerView.adapter as FavoritesAdapter
        // Load more once the loading item at the end becomes visible
        if (recAdapter.differ.currentList.getOrNull(layoutManager.findLastVisibleItemPosition()) is LoadingItem && loadJob?.isActive != true) {
            val vm: FavoriteViewModel = fragment.viewModel

            // A new collection is launched only when none is still running. It runs
            // in the view model's scope, not the fragment's.
            loadJob = vm.viewModelScope.launch {
                AppUtils.collectFlow(LambdaFlow(FavoritesLoader(vm.batchSource, null)), FavoriteStateCollector(vm, null))
            }
        }
    }
}
