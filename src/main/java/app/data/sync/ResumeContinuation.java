/*
 * Continuation for UserLoader.load. On resume, invokeSuspend stores the value in result, sets the
 * sign bit of label and calls load with this object. savedLoader is an extra slot that is not read
 * here.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public final UserLoader loader;
    public Object result;
    public UserLoader savedLoader;

    public ResumeContinuation(UserLoader userLoader, Continuation continuation) {
        super(continuation);
        this.loader = userLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(this);
    }
}
