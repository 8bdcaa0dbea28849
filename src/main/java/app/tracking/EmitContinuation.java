package app.tracking;

/**
 * Holds the suspended state of AuthorizationRuleFlow.emit, so that call can resume with the
 * delivered result.
 */
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthorizationRuleFlow owner;
    public Object result;
    public int label;

    public EmitContinuation(AuthorizationRuleFlow authorizationRuleFlow, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = authorizationRuleFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so emit resumes from its saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
