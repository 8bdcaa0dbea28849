/*
 * Resolves the rubric's path by preferring the layout server's args path over the hierarchy
 * server's path, then matches it against the view model's cached favorites. Any missing required
 * value throws IllegalStateException through error. In case 0 invoke returns the launched Job
 * without waiting for the update; the other branch returns Unit.
 */
package app.spotlight

import androidx.lifecycle.viewModelScope
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import kotlinx.coroutines.launch
import data.parcel.HierarchyType

// Case 0 launches the favorite update for the current rubric; other cases publish whether
// the rubric can be bookmarked and whether it is already a favorite.
class FavoriteToggleLambda(private val viewModel: SpotlightViewModel, private val caseIndex: Int) : () -> Any {
    override fun invoke(): Any =
        when (caseIndex) {
            0 -> {
                val hierarchySpec = viewModel.rubric?.hierarchyServer ?: error("Required value was null.")
                val layoutArgs = viewModel.rubric?.layoutServer ?: error("Required value was null.")
                val path = layoutArgs.args?.path ?: hierarchySpec.path ?: error("Required value was null.")
                // A null favorites list counts as no match, so the fallback entity is built.
                val existing = viewModel.favorites?.firstOrNull { it.path == path }
                // Without a stored favorite, a new non-favorite entry is built for known hierarchy types.
                val entity =
                    existing
                        ?: if (hierarchySpec.parsePath() != HierarchyType.UNKNOWN) {
                            val p = layoutArgs.args?.path ?: hierarchySpec.path
                            val title = hierarchySpec.title
                            // A null title leaves entity null, which makes the next check throw.
                            if (p != null && title != null) FavoriteEntity(p, title, false, hierarchySpec) else null
                        } else null
                val needed = entity ?: error("Required value was null.")
                val scope = (viewModel.viewModelScope)
                scope.launch(block = FavoriteUpdateContinuation(viewModel, needed, path, needed))
            }
            else -> {
                val path = viewModel.rubric?.layoutServer?.args?.path ?: viewModel.rubric?.hierarchyServer?.path ?: error("Required value was null.")
                // A missing meta or flag counts as not bookmarkable.
                val canBookmark = viewModel.rubric?.hierarchyServer?.meta?.isBookmarkable == true
                // A rubric with no matching favorite is published as not favorite, for example
                // Allowed(false).
                val fav = (viewModel.favorites ?: emptyList()).firstOrNull { it.path == path }?.isFavorite == true
                viewModel.loadedAdsState.post(if (canBookmark) Allowed(fav) else Denied.instance)
                Unit
            }
        }
}
