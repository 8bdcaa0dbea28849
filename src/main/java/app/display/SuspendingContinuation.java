/*
 * Holds the resume state for YourPlaceLoader.loadYourPlace: result keeps the value delivered on
 * resumption, and suspendFlags keeps the progress flags.
 */
package app.display;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public final YourPlaceLoader owner;

    public SuspendingContinuation(YourPlaceLoader loader, Continuation continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set before loadYourPlace is re-entered with this object as its
        // continuation.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.loadYourPlace(null, null, this);
    }
}
