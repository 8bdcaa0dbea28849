package favorites

import com.quarilor.android.presentation.ui.favorites.FavoriteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Waits 300 ms, then searches only if the scope is still active.
private suspend fun delayedSearch(scope: CoroutineScope, fragment: FavoriteFragment, itemKey: String) {
    delay(300L)
    // If the scope is cancelled during the 300 ms wait, no search runs.
    if (scope.isActive) {
        val viewModel = fragment.getViewModel()
        val context = fragment.binding.root.context
        viewModel.search(context, itemKey)
    }
}
