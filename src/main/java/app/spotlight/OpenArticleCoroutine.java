/*
 * Opens the article pager for one entry of an id list. pageInfo pairs a position (first) with an
 * int array of article ids (second). The pager opens only when the position is not -1 and lies
 * within the array, and otherwise the coroutine ends without doing anything.
 */
package app.spotlight;

import com.quarilor.android.presentation.ui.article.ArticlePagerActivity;
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import base.Pair2;
import kotlin.Unit;
import checks.Checks;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.helpers.SharedHelpers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class OpenArticleCoroutine extends SuspendLambda implements Function2 {
    public final Pair2 $pageInfo;
    public final SpotlightFragment this$0;

    public OpenArticleCoroutine(Pair2 pair, SpotlightFragment spotlightFragment, Continuation continuation) {
        super(2, continuation);
        this.$pageInfo = pair;
        this.this$0 = spotlightFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenArticleCoroutine(this.$pageInfo, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OpenArticleCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Checks.throwOnFailure(obj);
        Pair2 pair = this.$pageInfo;
        // The first element must be a Number and the second an int array, or these casts throw.
        int position = ((Number) pair.first).intValue();
        int[] articleIds = (int[]) pair.second;
        // A position of -1 means nothing was chosen, so nothing opens.
        if (position != -1) {
            // The array must be non-null here, or this check throws before the bound test.
            Checks.checkNotNullParameter(articleIds, "<this>");
            // The position must fit the array. With 3 ids, for example, positions 0 to 2 pass,
            // while position 3 fails the test and nothing opens.
            if (articleIds.length - 1 >= position) {
                int classInit = ArticlePagerActivity.CLASS_INIT;
                // The fragment's current activity, the position and the full id array are passed
                // on together.
                SharedHelpers.openArticlePager(this.this$0.getActivity(), position, articleIds);
            }
        }
        return Unit.INSTANCE;
    }
}
