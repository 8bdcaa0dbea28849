/*
 * Holds the suspended state of HierarchyRepository.fetchHierarchy. The key, index, flag and two
 * object slots carry locals between steps, and result holds the resumed value. invokeSuspend
 * records it and calls fetchHierarchy again with this continuation.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;

    public Object savedFirst;

    public String savedKey;

    public int savedIndex;

    public final HierarchyRepository this$0;

    public Object savedSecond;

    public int resumeState;

    public boolean savedFlag;

    public SyncContinuation(HierarchyRepository hierarchyRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = hierarchyRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // ORing the sign bit into resumeState marks a resume without losing the stored step bits.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.fetchHierarchy(null, null, false, this);
    }
}
