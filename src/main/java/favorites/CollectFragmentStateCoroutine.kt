/*
 * Suspends while collecting the view model's event flow into a ForegroundCollector bound to this
 * fragment.
 */
package favorites

import app.tracking.ForegroundCollector
import com.quarilor.android.presentation.ui.favorites.FavoriteFragment

internal suspend fun FavoriteFragment.collectFragmentState() {
    viewModel.eventFlow.collect(ForegroundCollector(this, 2))
}
