/*
 * Suspended state for AuthRepository.loginWithCredentials. savedSource persists across the
 * suspension, and result carries the resumed value. invokeSuspend saves that value and re-enters
 * loginWithCredentials with this object.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutSaveContinuation extends ContinuationImpl {
    public Object result;

    public AuthRepository savedSource;

    public int resumeState;

    public final AuthRepository this$0;

    public LayoutSaveContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is the resume marker; the step bits in the low part of resumeState stay
        // untouched.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.loginWithCredentials(null, this);
    }
}
