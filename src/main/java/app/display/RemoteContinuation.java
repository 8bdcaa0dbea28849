/*
 * Holds the resumed value and state word of a suspended BlockDisplayMapper.buildBlockDisplays call
 * so that the call can continue.
 */
package app.display;

/**
 * Suspension state for {@code BlockDisplayMapper.buildBlockDisplays}.
 */
public final class RemoteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int stateFlags;

    public final BlockDisplayMapper owner;

    public RemoteContinuation(BlockDisplayMapper owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Sets the top bit of stateFlags and passes null for every other argument, so only this
        // object carries state into the call.
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return BlockDisplayMapper.buildBlockDisplays(owner, null, null, null, null, null, this);
    }
}
