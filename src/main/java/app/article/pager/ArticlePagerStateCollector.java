/*
 * Coroutine body that publishes a loading Result to the view model. A Success puts its value, as a
 * list, into articlesState wrapped in SuccessState and into articles. Any other result sets an
 * ErrorState. The body never suspends: create copies the captured state and viewModel into a new
 * instance for the given continuation, and invoke runs the body right away and returns Unit.
 */
package app.article.pager;

import com.quarilor.android.presentation.ui.article.ArticlePagerViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.auth.Result;
import result.Success;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import uistate.ErrorState;
import uistate.SuccessState;
import util.AppUtils;

public final class ArticlePagerStateCollector extends SuspendLambda implements Function2 {

    public final Result state;
    public final ArticlePagerViewModel viewModel;

    public ArticlePagerStateCollector(
            Result state,
            ArticlePagerViewModel viewModel,
            Continuation completion
    ) {
        super(2, completion);
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ArticlePagerStateCollector(
                state,
                viewModel,
                completion
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ArticlePagerStateCollector collector =
                (ArticlePagerStateCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Resuming with a failure rethrows it before any state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        if (state instanceof Success) {
            Success success = (Success) state;
            // articlesState is set before articles, and each one receives its own toList call on
            // the same value.
            viewModel.articlesState.setValue(
                    new SuccessState(AppUtils.toList(success.value), null)
            );
            viewModel.articles.setValue(AppUtils.toList(success.value));
        } else {
            viewModel.articlesState.setValue(new ErrorState(null, null, 3));
        }
        return Unit.INSTANCE;
    }

}
