package app.article.pager

import android.view.KeyEvent
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Kind 0 expects an ArticlePagerActivity target, and any other kind expects the ad SDK's AdView.
 */
class LayoutReadyListener(
    private val target: KeyEvent.Callback,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val activity = target as ArticlePagerActivity
                val pageListener = activity.pageListener
                val pagerActivity = pageListener.activity
                // Remember the fragment shown by the pager once it is laid out
                // The pager's adapter tags each page fragment "f" followed by its position
                pageListener.currentFragment = pagerActivity.supportFragmentManager.findFragmentByTag(
                    "f" + pagerActivity.binding.articlePager.currentItem,
                ) as SpotlightFragment
                // Waits 350 ms after this layout pass, then fades the header out and runs the
                // activity's end action.
                activity.lifecycleScope.launch {
                    delay(350L)
                    activity.binding.headerView.animate()
                        .alpha(0f)
                        .withEndAction(ArticlePagerDelayedAction(5, activity))
                        .start()
                }
                // Global layout fires on every layout change. Removing the listener here makes the
                // fragment lookup and header fade run once per registration.
                activity.binding.articlePager.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            else -> {
                // The ad view's layout update belongs to the ad SDK's internals, which are not in
                // this build (README); nothing registers this kind.
            }
        }
    }
}
