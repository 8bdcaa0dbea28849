/*
 * Holds the suspended state of LayoutRepositoryImpl.storeLayoutEntry. The saved repository, key
 * and QueryEntity handle persist between steps, and result receives the resumed value.
 * invokeSuspend records it and re-enters storeLayoutEntry with this object.
 */
package app.account2;

import app.model.QueryEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteLoadContinuation extends ContinuationImpl {
    public Object result;

    public LayoutRepositoryImpl savedRepository;

    public int resumeState;

    public String savedKey;

    public QueryEntity savedHandle;

    public final LayoutRepositoryImpl this$0;

    public RemoteLoadContinuation(LayoutRepositoryImpl layoutRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = layoutRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // ORing in the sign bit marks the call as a resume and keeps the step bits of resumeState.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.storeLayoutEntry(null, null, this);
    }
}
