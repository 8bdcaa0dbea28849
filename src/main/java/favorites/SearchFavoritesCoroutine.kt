/*
 * Sets the view model's loading flag, then collects a search flow built from the batch source, the
 * text and the current filter. Each emitted state is applied on the main thread. A null filter
 * throws NullPointerException.
 */
package favorites

import app.data.sync.SearchHierarchyFlow
import app.tracking.LambdaFlow
import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.AppUtils

internal suspend fun FavoriteViewModel.searchFavorites(text: String) {
    loading = true
    AppUtils.collectFlow(LambdaFlow(SearchHierarchyFlow(batchSource, text, filterLiveData.value!!, null))) { state ->
        withContext(Dispatchers.Main) {
            applyState(state)
        }
    }
}
