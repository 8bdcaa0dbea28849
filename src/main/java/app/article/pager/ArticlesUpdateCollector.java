/*
 * Coroutine body that publishes a ready article list: it sets the view model's articles and then
 * articlesState as a SuccessState wrapping the same list. It never suspends; invoke builds a fresh
 * instance through create and runs the body directly.
 */
package app.article.pager;

import com.quarilor.android.presentation.ui.article.ArticlePagerViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import uistate.SuccessState;

public final class ArticlesUpdateCollector extends SuspendLambda implements Function2 {

    public final ArticlePagerViewModel viewModel;
    public final ArrayList articles;

    public ArticlesUpdateCollector(
            ArticlePagerViewModel viewModel,
            ArrayList articles,
            Continuation completion
    ) {
        super(2, completion);
        this.viewModel = viewModel;
        this.articles = articles;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ArticlesUpdateCollector(viewModel, articles, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ArticlesUpdateCollector collector =
                (ArticlesUpdateCollector) create((CoroutineScope) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Resuming with a failure rethrows it before any state changes.
        kotlin.ResultKt.throwOnFailure(value);
        // The same ArrayList instance goes to both holders, so any later change to it shows up in
        // both.
        viewModel.articles.setValue(articles);
        viewModel.articlesState.setValue(new SuccessState(articles, null));
        return Unit.INSTANCE;
    }

}
