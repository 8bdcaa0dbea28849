/*
 * Room data access for the hierarchies table, keyed by path. Reads acquire a pooled query, bind
 * the path and run it with a cancellation signal, and SingleRowQueryCallable maps the result
 * according to its mode. Saves and updates hand the array to EntityWriteTask, which picks the
 * insert or upsert adapter by mode. deleteAll runs the shared clear statement in a transaction,
 * and every call returns through a Continuation, so callers suspend until the database work ends.
 */
package data.database;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.HierarchyEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LayoutDaoImpl implements HierarchyDaoProvider {
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapterOfHierarchyEntity;
    public final HierarchyEntityAdapter __upsertAdapterOfHierarchyEntity;
    public final ClearTableStatement __deleteAdapterOfHierarchyEntity;

    public LayoutDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        // Insert adapter read by EntityWriteTask for saveHierarchy, so it must stay reachable from
        // that class.
        this.__insertAdapterOfHierarchyEntity = new EntityInsertAdapter(this, roomDatabase, 3);
        new HierarchyEntityAdapter(roomDatabase, 0);
        // Upsert adapter read by EntityWriteTask for updateHierarchy.
        this.__upsertAdapterOfHierarchyEntity = new HierarchyEntityAdapter(roomDatabase, 1);
        this.__deleteAdapterOfHierarchyEntity = new ClearTableStatement(this, roomDatabase, 0);
    }

    @Override
    public final Object getHierarchy(String path, Continuation continuation) {
        // limit 1 returns at most one row even if several rows share the path.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from hierarchies where path = ? limit 1", 1);
        query.bindString(1, path);
        // Mode 1 of SingleRowQueryCallable handles this row query, while exists uses mode 0.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new SingleRowQueryCallable(this, query, 1), continuation);
    }

    @Override
    public final Object exists(String path, Continuation continuation) {
        // SQLite's exists yields 1 or 0 in a single row, so a result comes back even when no row
        // matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select exists(select 1 from hierarchies where path = ?)", 1);
        query.bindString(1, path);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new SingleRowQueryCallable(this, query, 0), continuation);
    }

    @Override
    public final Object saveHierarchy(HierarchyEntity[] hierarchies, Continuation continuation) {
        // Mode 0 of EntityWriteTask inserts, and the true flag runs the task as a write
        // transaction.
        return CoroutinesRoom.execute(__db, true, new EntityWriteTask(this, hierarchies, 0), continuation);
    }

    @Override
    public final Object updateHierarchy(HierarchyEntity[] hierarchies, Continuation continuation) {
        // Mode 1 routes the array to the upsert adapter instead.
        return CoroutinesRoom.execute(__db, true, new EntityWriteTask(this, hierarchies, 1), continuation);
    }

    /**
     * Empties the hierarchies table in one transaction.
     */
    @Override
    public final Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired outside the transaction and released in the outer finally, so the
                // pooled statement is returned even when the delete fails.
                SupportSQLiteStatement statement = __deleteAdapterOfHierarchyEntity.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Skipped if the delete throws, so endTransaction rolls back and the table
                        // is left unchanged.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __deleteAdapterOfHierarchyEntity.release(statement);
                }
            }
        }, continuation);
    }
}
