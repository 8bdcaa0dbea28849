/*
 * Keeps ArticleRepository.fetchArticle going across suspensions. savedKey, savedIndex and
 * savedFirst hold local values between steps, and result receives each resumed value.
 * invokeSuspend stores it and calls fetchArticle again with this continuation.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsReadContinuation extends ContinuationImpl {
    public Object result;

    public String savedKey;

    public int resumeState;

    public final ArticleRepository this$0;

    public int savedIndex;

    public Object savedFirst;

    public PrefsReadContinuation(ArticleRepository articleRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = articleRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The OR sets the resume flag in the sign bit without changing the step bits.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.fetchArticle(null, 0, this);
    }
}
