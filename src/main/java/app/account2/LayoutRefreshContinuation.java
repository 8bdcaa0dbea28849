/*
 * Holds the suspended state of AuthRepository.loginUser. savedSource keeps the repository between
 * steps, and result receives the value the awaited call delivered. invokeSuspend records it and
 * calls loginUser again with this continuation.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutRefreshContinuation extends ContinuationImpl {
    public Object result;

    public int resumeState;

    public AuthRepository savedSource;

    public final AuthRepository this$0;

    public LayoutRefreshContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Using OR rather than assignment keeps the stored step bits while setting the resume
        // flag.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.loginUser(null, this);
    }
}
