/*
 * Keeps ArticlePagerActivity in step with its ViewPager2: swipes set the activity's isSwipeLocked
 * flag, and a newly selected page updates the view model's position, the top offset and the
 * background colour, then starts that page's SpotlightFragment setup off the main thread.
 */
package app.article.pager

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.spotlight.runFragmentSetup

class ArticlePageChangeCallback(val activity: ArticlePagerActivity) :
    ViewPager2.OnPageChangeCallback() {
    var currentFragment: SpotlightFragment? = null
    override fun onPageScrollStateChanged(state: Int) {
        // Page fragments are found by the "f" plus index tag that FragmentStateAdapter gives when
        // item ids equal positions; a missing fragment yields null.
        currentFragment = activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.articlePager.currentItem) as SpotlightFragment?
        activity.isSwipeLocked = if (state != ViewPager2.SCROLL_STATE_IDLE) {
            true
        } else {
            false
        }
        super.onPageScrollStateChanged(state)
    }

    override fun onPageSelected(position: Int) {

        activity.viewModel.currentPosition = position
        activity.animateTopOffset(activity.viewModel.articleAt(position))

        activity.updateBackgroundColor(
            true, true
        )
        val fragment = activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.articlePager.currentItem) as SpotlightFragment?
        fragment?.let {
            // Launched in the fragment's lifecycleScope, so the IO work is cancelled if that
            // fragment is destroyed.
            it.lifecycleScope.launch(Dispatchers.IO) {
                it.runFragmentSetup()
            }
        }
        super.onPageSelected(position)
    }
}
