/*
 * Continuation used by ArticlePagerViewModel.loadArticles to hold its progress while suspended and
 * to resume it.
 */
package app.article.pager;

import com.quarilor.android.presentation.ui.article.ArticlePagerViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArticlePagerViewModelContinuation extends ContinuationImpl {

    // State kept across suspension points by ArticlePagerViewModel.loadArticles.
    public ArticlePagerViewModel pagerModel;
    public final ArticlePagerViewModel viewModel;

    public ArticlePagerViewModelContinuation(
            ArticlePagerViewModel viewModel,
            Continuation completion
    ) {
        super(completion);
        this.viewModel = viewModel;
    }

    /**
     * label records where loadArticles resumes; result holds the value it is resumed with.
     */
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the top bit of label, then re-enters loadArticles with this object, which carries
        // result, label and pagerModel.
        label |= Integer.MIN_VALUE;
        return ArticlePagerViewModel.loadArticles(viewModel, this);
    }

}
