/*
 * Routes observed values into one of two private fragment updates, chosen by the handler's action
 * code. Action 0 casts the value to a Resource, submits a Success list to the adapter, and shows
 * or hides the progress animation. Any other code casts it to a favorite type and restyles the two
 * type buttons and the search hint. A value of the wrong class fails the cast with
 * ClassCastException. For example, action 1 given a Resource throws.
 */
package favorites

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.quarilor.android.R
import com.quarilor.android.data.entities.database.FavoriteEntity
import result.Loading
import com.quarilor.android.domain.utils.Resource
import result.Success
import com.quarilor.android.presentation.ui.favorites.FavoriteFragment

class FragmentEventHandler(
    private val receiver: Any,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?): Unit = when (action) {
        0 -> (receiver as FavoriteFragment).onFavoriteListChange(p1 as Resource<*>)
        else -> (receiver as FavoriteFragment).onFavoriteTypeChange(p1 as FavoriteEntity.Type)
    }
}

private fun FavoriteFragment.onFavoriteListChange(result: Resource<*>) {
    when (result) {
        is Loading -> {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.playAnimation()
        }

        is Success<*> -> {
            (binding.recyclerView.adapter as FavoritesAdapter).differ.submitList(result.value as List<ListItem>)
            binding.progressIndicator.pauseAnimation()
            binding.progressIndicator.visibility = View.GONE
        }

        else -> {}
    }
    // This runs for every result, including Loading and unmatched ones, so the postponed enter
    // transition starts even before data arrives.
    startPostponedEnterTransition()
}

private fun FavoriteFragment.onFavoriteTypeChange(type: FavoriteEntity.Type) {
    // requireContext throws IllegalStateException if the fragment is not attached.
    val activeColor = requireContext().getColor(R.color.black)
    val inactiveColor = requireContext().getColor(R.color.greySecondMedium)
    val hint = requireContext().getString(
        when (type) {
            FavoriteEntity.Type.LOCAL -> R.string.favorites_search_hint_city
            else -> R.string.favorites_search_hint_thematics
        }
    )
    // The selected type's button is disabled and drawn in the active color so it cannot be pressed
    // again. Types other than LOCAL and REMOTE change nothing, though the hint string was still
    // resolved.
    when (type) {
        FavoriteEntity.Type.LOCAL -> {
            binding.localButton.isEnabled = false
            binding.localButton.setTextColor(activeColor)
            binding.thematicButton.isEnabled = true
            binding.thematicButton.setTextColor(inactiveColor)
            (binding.searchBar.searchInput as AppCompatEditText).hint = hint
        }

        FavoriteEntity.Type.REMOTE -> {
            binding.localButton.isEnabled = true
            binding.localButton.setTextColor(inactiveColor)
            binding.thematicButton.isEnabled = false
            binding.thematicButton.setTextColor(activeColor)
            (binding.searchBar.searchInput as AppCompatEditText).hint = hint
        }

        else -> {}
    }
}
