/*
 * Holds the map, resumed value and state word of a suspended LayoutConditionLoader.loadConditions
 * call so that the call can continue.
 */
package app.display;

import androidx.collection.ArrayMap;

/**
 * Suspension state for {@code LayoutConditionLoader.loadConditions}.
 */
public final class MapLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public ArrayMap map;
    public Object result;
    public int stateFlags;

    public final LayoutConditionLoader owner;

    public MapLoadContinuation(LayoutConditionLoader owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Sets the top bit of stateFlags and passes a null map, so the map saved here is the one
        // that carries over.
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.loadConditions(null, this);
    }
}
