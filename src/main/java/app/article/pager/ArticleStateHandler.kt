/*
 * Callable that takes one value and, depending on kind, either fills the sticky subscription views
 * from a Configuration or applies a loading, success or error ViewState to the activity's pager,
 * progress indicator and error display. Every view and collaborator is reached through the wrapped
 * activity, and the passed value must match the kind or the cast throws.
 */
package app.article.pager

import actions.ActivityAction
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.ui.listeners.MultiClickListener
import app.ui.state.LoadingErrorState
import com.quarilor.android.R
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import result.Error
import result.Loading
import result.Success
import result.ViewState

// Kind 0 sets up the sticky subscription view from the configuration; other kinds handle the UI state
class ArticleStateHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * Cast on each access, so a target of the wrong type fails at first use rather than at
     * construction.
     */
    private val receiver: ArticlePagerActivity
        get() = target as ArticlePagerActivity

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> setupStickySubscriptionView(p1 as Configuration)
            else -> onStateUiChange(p1 as ViewState<*>)
        }
        // The declared function type returns Any, so Unit is returned explicitly.
        return Unit
    }

    private fun setupStickySubscriptionView(configuration: Configuration) {
        val paywallsSettings = configuration.paywallsSettings
        // With no paywall settings the views keep whatever text and listeners they already had.
        if (paywallsSettings != null) {
            val texts = paywallsSettings.texts
            // Each label falls back to a string resource when texts, stickyPaywall or the field
            // itself is null; the placement id has no fallback and may reach the listener as null.
            val title = texts?.stickyPaywall?.title ?: receiver.getString(R.string.view_subscription_sticky_title)
            val buttonLabel = texts?.stickyPaywall?.button ?: receiver.getString(R.string.view_subscription_sticky_button)
            val overridePlacementId = texts?.stickyPaywall?.fentenoPlacementId
            with(receiver.binding.detailsBinding) {
                (radioButton as AppCompatTextView).text = title
                (descriptionTextView as AppCompatButton).text = buttonLabel
                (detailsEditText as AppCompatTextView).setOnClickListener(ArticlePagerClickAction(3, receiver))
                (descriptionTextView as AppCompatButton).setOnClickListener(
                    MultiClickListener(5, receiver, overridePlacementId)
                )
            }
        }
    }

    private fun onStateUiChange(state: ViewState<*>) {
        // ViewState subtypes other than Loading, Success and Error are ignored.
        if (state is Loading) {
            receiver.setProgressVisible(true)
        } else if (state is Success) {
            receiver.setProgressVisible(false)
            val articles = state.value as List<*>
            receiver.updateBackgroundColor(enableSound = false, isLoad = true)
            with(receiver.binding) {
                articlePager.adapter = ArticlePagerAdapter(receiver, articles)
                articlePager.offscreenPageLimit = -1
                // Unregistering first keeps the same callback from being registered twice when
                // another Success arrives.
                articlePager.unregisterOnPageChangeCallback(receiver.pageListener)
                articlePager.registerOnPageChangeCallback(receiver.pageListener)
                articlePager.setCurrentItem(receiver.viewModel.initialPosition, false)
                // LayoutReadyListener removes itself after its first layout pass, so its work runs
                // once for each Success.
                articlePager.rootView.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(receiver, 0))
            }
        } else if (state is Error) {
            receiver.setProgressVisible(false)
            receiver.spotlightController.notifyError(
                LoadingErrorState.INSTANCE,
                onClickListener = ActivityAction(receiver, 9))
        }
    }
}
