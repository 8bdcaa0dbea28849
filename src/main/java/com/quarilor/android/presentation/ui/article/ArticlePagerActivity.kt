package com.quarilor.android.presentation.ui.article

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.article.pager.ArticlePageChangeCallback
import app.article.pager.ArticlePagerAnimationListener
import app.article.pager.ArticlePagerClickAction
import app.article.pager.ArticleStateHandler
import app.ui.ContextColors
import base.BaseActivity
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import app.databinding.MainScreenBinding
import overlay.SpotlightController

/**
 * Swipeable pager of articles, opened with the ids of a list and the index of the one to show
 * first. Each page is a SpotlightFragment showing one article.
 */
class ArticlePagerActivity : BaseActivity() {

    companion object {
        const val CLASS_INIT = 0
        const val DEFAULT_PAGE = 0
        const val ARG_ARTICLE_INDEX = "arg.article.index.key"
        const val ARG_ARTICLE_IDS = "arg.article.id.list.key"

        /** Fades the pager out, then closes it. */
        @JvmStatic
        fun finishAfterFade(activity: ArticlePagerActivity) {
            activity.binding.root.animate().alpha(0f).withEndAction { activity.finish() }.start()
        }
    }

    lateinit var binding: MainScreenBinding

    val viewModel: ArticlePagerViewModel by viewModels()

    val pageListener = ArticlePageChangeCallback(this)

    /** The error overlay shown over the pager when no article could be loaded. */
    val spotlightController = SpotlightController(2)

    /** True while the pager is being dragged or settling. */
    var isSwipeLocked = false

    /** The pager's vertical drag offset, followed by the surrounding views. */
    var dragOffset = 0f

    /** Tags of the pages whose article failed to load. */
    private val failedPages = mutableSetOf<String>()

    private var backgroundAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        spotlightController.attach(binding.root, lifecycleScope, layoutInflater)

        binding.startButton.setOnClickListener(ArticlePagerClickAction(0, this))
        binding.centerButton.setOnClickListener(ArticlePagerClickAction(1, this))
        binding.endButton.setOnClickListener(ArticlePagerClickAction(2, this))

        val stateHandler = ArticleStateHandler(this, 1)
        viewModel.articlesState.observe(this) { stateHandler(it) }
        val stickyHandler = ArticleStateHandler(this, 0)
        viewModel.configuration.observe(this) { stickyHandler(it) }
        if (savedInstanceState == null || viewModel.articles.value == null) {
            loadFromIntent()
        }
    }

    fun loadFromIntent() {
        viewModel.loadArticles(
            intent.getIntExtra(ARG_ARTICLE_INDEX, DEFAULT_PAGE),
            intent.getIntArrayExtra(ARG_ARTICLE_IDS),
        )
    }

    fun setProgressVisible(visible: Boolean) {
        binding.animation.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) binding.animation.playAnimation() else binding.animation.pauseAnimation()
    }

    /**
     * The sticky subscription panel is shown under subscriber-only articles and hidden under the
     * others.
     */
    fun animateTopOffset(article: Article?) {
        val show = article?.isSubMode == true
        val panel = binding.detailsBinding.root
        panel.animate().cancel()
        if ((panel.visibility == View.VISIBLE) == show) {
            if (show) panel.animate().alpha(1f).start()
            return
        }
        if (show) {
            panel.alpha = 0f
            panel.visibility = View.VISIBLE
            panel.animate().alpha(1f).start()
        } else {
            panel.animate().alpha(0f).withEndAction { panel.visibility = View.GONE }.start()
        }
    }

    /**
     * Moves the pager's background to the current article's profile colour, animated unless it
     * is the first load.
     */
    fun updateBackgroundColor(enableSound: Boolean, isLoad: Boolean) {
        val article = viewModel.articleAt(binding.articlePager.currentItem) ?: return
        val target = ContextColors.getColor(article.profile.backgroundColor, this)
        val current = (binding.overlay.background as? ColorDrawable)?.color ?: target
        backgroundAnimator?.cancel()
        backgroundAnimator = ValueAnimator.ofArgb(current, target).apply {
            duration = if (isLoad && !enableSound) 0L else 250L
            addUpdateListener(
                ArticlePagerAnimationListener(ArticlePagerAnimationListener.UPDATE_BACKGROUND, this@ArticlePagerActivity)
            )
            start()
        }
    }

    /**
     * Records whether the page with this tag failed to load; the bottom bar is hidden while the
     * current page is a failed one.
     */
    fun setArticleState(tag: String?, failed: Boolean) {
        if (tag == null) return
        if (failed) failedPages.add(tag) else failedPages.remove(tag)
        val currentTag = "f" + binding.articlePager.currentItem
        if (tag == currentTag) {
            binding.footerView.visibility = if (failed) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dummy, R.anim.fade_out)
    }
}
