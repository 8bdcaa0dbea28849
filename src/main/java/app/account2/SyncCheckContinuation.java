/*
 * Keeps HierarchyRepository.saveHierarchy going across a suspension. savedData holds a Result
 * between steps, and result receives the resumed value. invokeSuspend stores it and re-enters
 * saveHierarchy with this object.
 */
package app.account2;

import app.auth.Result;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncCheckContinuation extends ContinuationImpl {
    public Result savedData;

    public Object result;

    public int resumeState;

    public final HierarchyRepository this$0;

    public SyncCheckContinuation(HierarchyRepository hierarchyRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = hierarchyRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The OR sets the resume flag in the sign bit and keeps the step bits intact.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.saveHierarchy(null, this);
    }
}
