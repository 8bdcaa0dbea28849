/*
 * Holds the place of a suspended AppHelpers.processBlocks call so its nested loops over zones,
 * blocks and items can continue where they stopped. It keeps the call's inputs, the current zone,
 * and one iterator with its index for each loop level.
 */
package app.display;

import com.quarilor.android.data.entities.models.LayoutServer;
import com.quarilor.android.data.entities.models.ZoneServer;

import java.util.Iterator;

import app.util2.AppHelpers;
import kotlin.jvm.functions.Function7;

/**
 * Suspension state for {@code AppHelpers.processBlocks}.
 */
public final class LayoutIteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public AppHelpers repository;
    public LayoutServer layout;
    public Function7 transform;
    public Iterator zoneIterator;
    public ZoneServer zone;
    public Iterator blockIterator;
    public Iterator itemIterator;
    public boolean flag;
    public int count;
    public int zoneIndex;
    public int blockIndex;
    public int itemIndex;
    public Object result;
    public int stateFlags;

    public final AppHelpers owner;

    public LayoutIteratorContinuation(AppHelpers owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Sets the top bit of stateFlags and re-enters processBlocks with null, false and null for
        // the ordinary arguments, so the saved fields here carry all the state.
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.processBlocks(null, null, false, null, this);
    }
    
}
