/*
 * Coroutine body that opens the article pager for the search fragment's activity at a chosen
 * position in an array of article ids. The choice arrives as a Pair of index and int[]. create
 * copies the captured pair and fragment into a fresh instance, and invoke runs that instance at
 * once. The body never suspends.
 */
package search.presentation;

import com.quarilor.android.presentation.ui.article.ArticlePagerActivity;
import com.quarilor.android.presentation.ui.search.SearchFragment;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import app.helpers.SharedHelpers;

import kotlin.Pair;

import kotlin.Unit;

public final class OpenArticleAtIndexCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Pair $selection;
    public final SearchFragment fragment;

    public OpenArticleAtIndexCoroutine(Pair pair, SearchFragment searchFragment, Continuation continuation) {
        super(2, continuation);
        this.$selection = pair;
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OpenArticleAtIndexCoroutine(this.$selection, this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((OpenArticleAtIndexCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Pair selection = this.$selection;
        // The first part of the pair must be a Number and the second an int[], or these casts
        // throw.
        int index = ((Number) selection.getFirst()).intValue();
        int[] articleIds = (int[]) selection.getSecond();
        // An index of -1 means nothing was chosen, and then nothing is opened.
        if (index != -1) {
            Intrinsics.checkNotNullParameter(articleIds, "<this>");
            // The index must not pass the last slot. For example, an array of 3 ids accepts
            // indexes 0 to 2, and an index of 3 does nothing.
            if (articleIds.length - 1 >= index) {
                int defaultPage = ArticlePagerActivity.DEFAULT_PAGE;
                SharedHelpers.openArticlePager(this.fragment.getActivity(), index, articleIds);
            }
        }
        // The suspended marker fetched above is never returned, so this coroutine finishes in a
        // single step.
        return Unit.INSTANCE;
    }
}
