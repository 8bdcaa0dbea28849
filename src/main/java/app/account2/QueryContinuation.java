/*
 * Suspended state for LayoutRepository.refreshLayout. The key, tag, index, flag and two object
 * slots carry that method's locals between steps, and result holds the resumed value.
 * invokeSuspend records the value and re-enters refreshLayout with this object.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
    public Object savedSecond;

    public String savedKey;

    public String savedTag;

    public int savedIndex;

    public int resumeState;

    public Object savedFirst;

    public final LayoutRepository this$0;

    public boolean savedFlag;

    public Object result;

    public QueryContinuation(LayoutRepository layoutRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = layoutRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit by OR marks a resume and leaves the low step bits, and so the saved
        // position, unchanged.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.refreshLayout(null, null, null, false, this);
    }
}
