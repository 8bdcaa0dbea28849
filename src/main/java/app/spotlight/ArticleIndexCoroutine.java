/*
 * Suspend block that finds where the fragment's article sits among the view model's displayed
 * articles, then hands the fragment that position together with every displayed id. invoke builds
 * a fresh copy through create with the given continuation and runs its body at once with a unit
 * result, so the body completes without suspending. The list is walked once, collecting ids in
 * order and noting the index of the matching id.
 */
package app.spotlight;

import com.quarilor.android.domain.models.Article;
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel;

import java.util.ArrayList;

import collections.CollectionUtils;
import collections.CollectionUtils2;
import continuation.SuspendCallback;
import core.Pair2;
import core.VoidResult;
import helpers.AppUtils;
import markers.SuspendMarker;
import runtime.RuntimeChecks;
import suspending.SuspendBlock;
import tasks.TaskScope;

import kotlin.jvm.functions.Function2;

public final class ArticleIndexCoroutine extends SuspendBlock implements Function2 {
    public final Article article;
    public final SpotlightFragment fragment;

    public ArticleIndexCoroutine(SpotlightFragment fragment, Article article, SuspendCallback continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.article = article;
    }

    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new ArticleIndexCoroutine(this.fragment, this.article, continuation);
    }

    public final Object invoke(Object scope, Object continuation) {
        ArticleIndexCoroutine coroutine = (ArticleIndexCoroutine) this.create((TaskScope) scope,
                (SuspendCallback) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        int defaultZero = SpotlightFragment.DEFAULT_ZERO;
        SpotlightFragment currentFragment = this.fragment;
        SpotlightViewModel viewModel = currentFragment.getSpotlightViewModel();
        int articleId = this.article.getId();
        Iterable iterable = (Iterable) viewModel.getDisplayedArticles();
        ArrayList ids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        int articleIndex = 0;
        int index = 0;
        for (Object item : iterable) {
            int nextIndex = index + 1;
            // index turns negative only after int overflow past Integer.MAX_VALUE elements, and
            // that case throws.
            if (index < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            Article current = (Article) item;
            // If the id occurs several times the last match wins, and if none matches the index
            // stays 0. Example: displayed ids 7, 3, 9 with article 3 give index 1 and the array
            // {7, 3, 9}.
            if (current.getId() == articleId) {
                articleIndex = index;
            }
            ids.add(Integer.valueOf(current.getId()));
            index = nextIndex;
        }
        int[] articleIds = CollectionUtils2.toIntArray(ids);
        // The pair holds the found position first and the ids in display order second.
        currentFragment.loadArticles(new Pair2(articleIndex, articleIds));
        return VoidResult.INSTANCE;
    }
}
