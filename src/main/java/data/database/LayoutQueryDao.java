/*
 * Room data access for the layouts table, keyed by the pair of layoutPath and layoutType.
 * getLayout binds both values into a pooled query and runs it as a cancellable read whose rows
 * MultiTask maps. deleteAll clears the table through the shared statement in a transaction. The
 * insert and update adapters are public so that LayoutWriteTask can reach them.
 */
package data.database;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.connection2.MultiTask;

import app.model.LayoutEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LayoutQueryDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final LayoutDeleteOrUpdateAdapter deleteOrUpdateAdapter;
    public final ClearTableStatement queryAdapter;

    public LayoutQueryDao(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        // Insert adapter read by LayoutWriteTask in mode 0.
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 4);
        new LayoutDeleteOrUpdateAdapter(roomDatabase, 0);
        // Update adapter (mode 1 of LayoutDeleteOrUpdateAdapter), read by LayoutWriteTask in its
        // nonzero mode.
        this.deleteOrUpdateAdapter = new LayoutDeleteOrUpdateAdapter(roomDatabase, 1);
        this.queryAdapter = new ClearTableStatement(this, roomDatabase, 1);
    }

    public final Object getLayout(String layoutPath, String layoutType, Continuation<? super LayoutEntity> continuation) {
        // limit 1 keeps at most one row for a given path and type pair.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from layouts where (layoutPath = ?) and (layoutType = ?) limit 1", 2);
        acquire.bindString(1, layoutPath);
        acquire.bindString(2, layoutType);
        // MultiTask maps the result, and the cancellation signal lets the coroutine abort the
        // query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new MultiTask(this, acquire, 15), continuation);
    }

    /**
     * Empties the layouts table in one transaction.
     */
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in the outer finally, so the pooled
                // statement is returned even if the delete throws. A throw also skips
                // setTransactionSuccessful, so the delete is rolled back.
                SupportSQLiteStatement statement = queryAdapter.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    queryAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
