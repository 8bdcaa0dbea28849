/*
 * Suspended state for AuthRepository.checkEmailHash. It holds only result and the resume flags, so
 * the method keeps no locals across its suspension. invokeSuspend stores the resumed value and
 * calls checkEmailHash again with this object.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutClearContinuation extends ContinuationImpl {
    public Object result;

    public int resumeState;

    public final AuthRepository this$0;

    public LayoutClearContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // ORing in the sign bit flags a resume while keeping the step bits of resumeState.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.checkEmailHash(null, this);
    }
}
