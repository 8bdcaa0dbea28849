/*
 * Carries LayoutRepositoryImpl.fetchLayout across its suspension points. The source, value, key,
 * flag, index, count, QueryEntity handle and first slot keep locals between steps, and result
 * holds the resumed value. invokeSuspend stores it and calls fetchLayout again with this
 * continuation.
 */
package app.account2;

import app.model.QueryEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteFetchContinuation extends ContinuationImpl {
    public Object savedSource;

    public Object savedValue;

    public String savedKey;

    public boolean savedFlag;

    public int savedIndex;

    public int savedCount;

    public Object result;

    public int resumeState;

    public final LayoutRepositoryImpl this$0;

    public QueryEntity savedHandle;

    public Object savedFirst;

    public RemoteFetchContinuation(LayoutRepositoryImpl layoutRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = layoutRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is ORed in so the resumed call sees the resume flag while the step bits
        // survive.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.fetchLayout(null, null, null, false, 0, this);
    }
}
