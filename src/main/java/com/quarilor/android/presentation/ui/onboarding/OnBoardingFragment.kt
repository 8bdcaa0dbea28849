/*
 * Builds the onboarding pager screen. onCreateView inflates the layout and binds its four required
 * child views, or throws naming the first one it cannot find. onViewCreated then reads that
 * binding, so the order matters: binding must be set before onViewCreated runs. It wires the top
 * system-bar inset, a back-press callback, the pager adapter and zoom transformer, the dots
 * indicator, a page-change listener and a collector coroutine. The view model is shared through
 * the onboarding nav graph.
 */
package com.quarilor.android.presentation.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.quarilor.android.R
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import app.databinding.VariantPanelBinding
import kotlinx.coroutines.launch
import app.onboarding.BackPressCallback
import app.onboarding.HiltBaseOnBoardingFragment
import app.onboarding.OnBoardingCollector
import app.onboarding.PageChangeListener
import app.onboarding.ZoomPageTransformer
import app.article.pager.ArticlePagerAdapter
import app.tracking.AnalyticsTracker

class OnBoardingFragment : HiltBaseOnBoardingFragment(), OnApplyWindowInsetsListener {

    /**
     * Scoped to the R.id.onboarding_graph nav graph, so OnBoardingIllustrationFragment gets this same
     * instance while both are in that graph.
     */
    val viewModel: OnBoardingEventViewModel by hiltNavGraphViewModels(R.id.onboarding_graph)
    lateinit var binding: VariantPanelBinding

    // Set by HiltBaseOnBoardingFragment.inject(); PageChangeListener tracks each page with it.
    lateinit var pianoAnalyticsManager: AnalyticsTracker

    /**
     * Only the top system-bar inset is applied, as top padding, and the view keeps its other
     * paddings. For example, a 24px status bar gives top padding 24, with left, right and bottom
     * unchanged. The padding is set, not added, so repeated dispatches do not stack. The insets
     * are returned unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            view.paddingLeft,
            systemBarsInsets.top,
            view.paddingRight,
            view.paddingBottom
        )
        return insets
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the container attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_onboarding, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.logo
        val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.logo)
        // Each lookup runs only if the earlier ones succeeded, so missingId always names the first
        // absent view. For example, if the logo is found but the pager is not, the exception
        // reports onBoardingViewPager.
        if (logo != null) {
            missingId = R.id.onBoardingViewPager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.onBoardingViewPager)
            if (pager != null) {
                missingId = R.id.separator
                val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
                if (separator != null) {
                    missingId = R.id.viewpagerPageIndicator
                    val indicator = ViewBindings.findChildViewById<WormDotsIndicator>(view, R.id.viewpagerPageIndicator)
                    if (indicator != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        binding = VariantPanelBinding(view as ConstraintLayout, logo, pager, separator, indicator)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout, this)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not pile up callbacks.
        activity?.onBackPressedDispatcher?.addCallback(this.viewLifecycleOwner, BackPressCallback(this, 0))
        val adapter = ArticlePagerAdapter(requireActivity())
        (binding.media as ViewPager2).run {
            setPageTransformer(ZoomPageTransformer())
            // The adapter is set here, before the indicator is attached below, so the indicator
            // can read the page count from it.
            setAdapter(adapter)
        }
        (binding.indicator as WormDotsIndicator).setViewPager2(binding.media as ViewPager2)
        (binding.media as ViewPager2).registerOnPageChangeCallback(PageChangeListener(this))
        // Runs in the view's lifecycleScope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = OnBoardingCollector(this))
    }
}
