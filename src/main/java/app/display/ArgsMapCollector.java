/*
 * Collects request arguments into a shared ArrayMap as a seven-argument suspend lambda. Each
 * invoke builds a fresh instance bound to the same target map, copies the key, arguments and block
 * into it, and runs the body at once instead of suspending. Only the first three arguments are
 * used; the zone, index and flag are ignored.
 */
package app.display;

import androidx.collection.ArrayMap;

import com.quarilor.android.data.entities.models.ArgsServer;
import com.quarilor.android.data.entities.models.BlockServer;

import data.parcel.ContentStatus;
import kotlin.jvm.functions.Function7;
import kotlin.Unit;

/**
 * Stores the request argument of each block under its key when the block's status allows it.
 */
public final class ArgsMapCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function7<Object, Object, Object, Object, Object, Object, Object, Object> {

    public String key;
    public ArgsServer args;
    public BlockServer block;

    /**
     * Every instance made by invoke shares this map, so all invocations write into the same one.
     */
    public final ArrayMap target;

    public ArgsMapCollector(ArrayMap target, kotlin.coroutines.Continuation completion) {
        super(7, completion);
        this.target = target;
    }

    @Override
    public final Object invoke(Object key, Object args, Object block, Object zone, Object index, Object flag, Object completion) {
        ArgsMapCollector node = new ArgsMapCollector(target, (kotlin.coroutines.Continuation) completion);
        node.key = (String) key;
        node.args = (ArgsServer) args;
        node.block = (BlockServer) block;
        Unit unit = Unit.INSTANCE;
        node.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        String key = this.key;
        ArgsServer args = this.args;
        ContentStatus status = block.resolveType();
        // The block must be non-null here. A status of UNKNOWN or a disabled status leaves the map
        // untouched. A repeated key overwrites the earlier value, and null arguments store a null
        // request.
        if (status != ContentStatus.UNKNOWN && status.enabled) {
            target.put(key, args != null ? args.request : null);
        }
        return Unit.INSTANCE;
    }

}
