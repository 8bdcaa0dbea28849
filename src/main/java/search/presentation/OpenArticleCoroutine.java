/*
 * Coroutine body that opens the article pager for the search fragment's activity showing exactly
 * one article. It is built through create with the captured fragment and article, then run at once
 * by invoke, and it finishes without suspending.
 */
package search.presentation;

import com.quarilor.android.domain.models.Article;
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity;
import com.quarilor.android.presentation.ui.search.SearchFragment;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import app.helpers.SharedHelpers;

import kotlin.Unit;

public final class OpenArticleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragment fragment;
    public final Article $this_openArticle;

    public OpenArticleCoroutine(SearchFragment searchFragment, Article article, Continuation continuation) {
        super(2, continuation);
        this.fragment = searchFragment;
        this.$this_openArticle = article;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OpenArticleCoroutine(this.fragment, this.$this_openArticle, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((OpenArticleCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        int defaultPage = ArticlePagerActivity.DEFAULT_PAGE;
        // The pager gets a one-element id array and starts at position 0. For example, an article
        // with id 42 opens as [42] at index 0.
        SharedHelpers.openArticlePager(this.fragment.getActivity(), 0, new int[]{this.$this_openArticle.getId()});
        return Unit.INSTANCE;
    }
}
