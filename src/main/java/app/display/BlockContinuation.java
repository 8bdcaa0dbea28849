/*
 * Holds the key, map, block, resumed value and state word of a suspended
 * BlockDisplayMapper.buildElements call so that the call can continue later.
 */
package app.display;

import com.quarilor.android.data.entities.models.BlockServer;

import java.util.Map;

/**
 * Suspension state for {@code BlockDisplayMapper.buildElements}.
 */
public final class BlockContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public String key;
    public Map map;
    public BlockServer block;
    public Object result;
    public int stateFlags;

    public final BlockDisplayMapper owner;

    public BlockContinuation(BlockDisplayMapper owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the top bit of stateFlags, then passes null for every
        // other argument. Only this object carries state into the call.
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return BlockDisplayMapper.buildElements(this.owner, null, null, null, null, null, this);
    }

}
