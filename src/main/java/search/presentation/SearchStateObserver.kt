package search.presentation

import android.view.View
import app.binding.ZoneAdapter
import app.article.ViewItem
import com.quarilor.android.presentation.ui.search.SearchFragment
import result.Loading
import result.Success
import result.ViewState

class SearchStateObserver(private val fragment: SearchFragment) : (ViewState) -> Unit {

    override fun invoke(state: ViewState) {
        // Success replaces the list and stops and hides the indicator. Loading shows and starts
        // it. Any other state leaves the view unchanged.
        if (state is Success) {
            val adapter = fragment.binding.recyclerView.adapter as ZoneAdapter
            @Suppress("UNCHECKED_CAST")
            adapter.differ.submitList(state.value as List<ViewItem>)
            fragment.binding.progressIndicator.run {
                pauseAnimation()
                visibility = View.GONE
            }
        } else if (state is Loading) {
            fragment.binding.progressIndicator.run {
                visibility = View.VISIBLE
                playAnimation()
            }
        }
    }
}
