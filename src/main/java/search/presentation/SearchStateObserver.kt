/*
 * Applies view states to the search screen: a Success submits its value to the list adapter and
 * hides the loading animation, while Loading shows and plays it. Any other state, and null,
 * changes nothing.
 */
package search.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAdapter
import com.airbnb.lottie.LottieAnimationView
import app.article.ViewItem
import com.quarilor.android.presentation.ui.search.SearchFragment
import result.Loading
import result.Success
import result.ViewState

class SearchStateObserver(private val fragment: SearchFragment) : (ViewState<*>?) -> Unit {

    override fun invoke(state: ViewState<*>?) {
        if (state is Success) {
            val adapter = (fragment.binding.indicator as RecyclerView).adapter as ItemAdapter
            @Suppress("UNCHECKED_CAST")
            adapter.differ.submitList(state.value as List<ViewItem>)
            (fragment.binding.media as LottieAnimationView).run {
                pauseAnimation()
                visibility = View.GONE
            }
        } else if (state is Loading) {
            (fragment.binding.media as LottieAnimationView).run {
                visibility = View.VISIBLE
                playAnimation()
            }
        }
    }
}
