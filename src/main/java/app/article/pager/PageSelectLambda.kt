/*
 * Both public constructors go through the private one, which fixes kind from the constructor used,
 * so kind 0 always holds an ArticlePagerActivity and kind 1 always holds a d_2, matching the casts
 * in invoke.
 */
package app.article.pager

import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import yf.d_2
import yf.o0

// Kind 0 reacts to a page that became current; kind 1 returns the descriptor's value parameter at the index
class PageSelectLambda : () -> Any {

    private val target: Any
    private val pageIndex: Int
    private val kind: Int

    constructor(pageIndex: Int, activity: ArticlePagerActivity) : this(pageIndex, activity, 0)
    constructor(descriptor: d_2, pageIndex: Int) : this(pageIndex, descriptor, 1)

    private constructor(pageIndex: Int, receiver: Any, variant: Int) {
        kind = variant
        target = receiver
        this.pageIndex = pageIndex
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val activity = target as ArticlePagerActivity
                with(activity) {
                    // Drops stale calls: with stored index 2 and current item 3, nothing is
                    // animated and Unit is returned.
                    if (pageIndex == binding.articlePager.currentItem) {
                        animateTopOffset(getViewModel().itemAt(pageIndex))
                    }
                }
            }
            else -> (target as d_2).O()[pageIndex] as o0
        }
    }
}
