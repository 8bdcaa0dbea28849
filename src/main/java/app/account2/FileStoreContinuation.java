/*
 * Suspended state for UserRepositoryImpl.fetchUser. savedStore keeps the repository across the
 * suspension, and result holds the resumed value. invokeSuspend records it and calls fetchUser
 * again with this continuation.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileStoreContinuation extends ContinuationImpl {
    public Object result;

    public int resumeState;

    public UserRepositoryImpl savedStore;

    public final UserRepositoryImpl this$0;

    public FileStoreContinuation(UserRepositoryImpl userRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = userRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is the resume flag; ORing it in leaves the stored step bits as they were.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.fetchUser(this);
    }
}
