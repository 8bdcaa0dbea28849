/*
 * Applies system bar insets to the spotlight layout: the fake status bar grows to the top inset,
 * the app bar is pushed below it, and the transition holder is offset by the inset plus the
 * toolbar height. The insets are consumed, so children receive none.
 */
package app.spotlight

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.main.MainActivity
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import app.ui.ContextColors
import app.databinding.SpotlightBinding

class WindowInsetsHandler(
    private val binding: SpotlightBinding,
    private val fragment: SpotlightFragment
) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topInset = insets.top
        val statusBarParams = binding.fakeStatusBar.layoutParams as ViewGroup.MarginLayoutParams
        statusBarParams.height = topInset
        binding.fakeStatusBar.layoutParams = statusBarParams

        val appBarParams = fragment.binding.spotlightAppbar.layoutParams as ViewGroup.MarginLayoutParams
        appBarParams.topMargin = topInset
        fragment.binding.spotlightAppbar.layoutParams = appBarParams

        if (fragment.activity is MainActivity) {
            val swipeRefresh = fragment.binding.swipeRefresh

            // Only inside MainActivity, the top inset is added as bottom padding of the swipe
            // refresh layout.
            swipeRefresh.setPadding(swipeRefresh.paddingLeft, swipeRefresh.paddingTop, swipeRefresh.paddingRight, topInset)
        }

        // Without a context the toolbar height counts as 0.
        val toolbarHeight = fragment.context?.let { context ->
            ContextColors.dimenPx(R.dimen.rubric_toolbar, context)
        } ?: 0
        // For example, a 24px inset and a 56px toolbar give an 80px margin, and inside
        // ArticlePagerActivity the margin is 0.
        fragment.transitionHolder.setTopMargin(
            if (fragment.activity !is ArticlePagerActivity) {
                topInset + toolbarHeight
            } else 0
        )
        return WindowInsetsCompat.CONSUMED
    }
}
