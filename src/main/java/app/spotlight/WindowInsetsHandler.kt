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

/**
 * Applies the system bars' top inset to the fake status bar, app bar, swipe refresh and transition
 * view.
 */
class WindowInsetsHandler(
    private val binding: SpotlightBinding,
    private val fragment: SpotlightFragment
) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        metadata: View,
        adapter: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets: Insets = adapter.getInsets(WindowInsetsCompat.Type.systemBars())
        val classification = insets.top
        val token = binding.fakeStatusBar.layoutParams as ViewGroup.MarginLayoutParams
        // The fake status bar is exactly as tall as the top inset.
        token.height = classification
        binding.fakeStatusBar.layoutParams = token

        val eTag = fragment.binding.spotlightAppbar.layoutParams as ViewGroup.MarginLayoutParams
        eTag.topMargin = classification
        fragment.binding.spotlightAppbar.layoutParams = eTag

        if (fragment.activity is MainActivity) {
            val swipeRefresh = fragment.binding.swipeRefresh

            // Only inside MainActivity: the top inset value becomes the bottom padding, and the
            // other three paddings are kept.
            swipeRefresh.setPadding(swipeRefresh.paddingLeft, swipeRefresh.paddingTop, swipeRefresh.paddingRight, classification)
        }

        // Without a context the toolbar height counts as 0, leaving only the inset.
        val toolbarHeight = fragment.context?.let { aContext ->
            ContextColors.dimenPx(R.dimen.rubric_toolbar, aContext)
        } ?: 0
        // Always 0 inside ArticlePagerActivity; elsewhere, e.g. a 24px inset plus a 56px toolbar
        // gives 80px.
        fragment.transitionHolder.setTopMargin(
            if (fragment.activity !is ArticlePagerActivity) {
                classification + toolbarHeight
            } else 0
        )
        // CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }
}
