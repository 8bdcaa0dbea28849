/*
 * Reads and writes cached query rows in the queries table, keyed by path or id or slug, layout
 * type and page. Lookups bind the three key values into a one-row select and hand it, with a
 * cancellation signal, to MultiTask, which CoroutinesRoom runs while the caller suspends. Writes
 * run inside explicit transactions on Room's write path. The insert adapter, update adapter and
 * clear-table statement built in the constructor are shared across calls, and
 * WriteTransactionCallable reuses the insert and update adapters for batches.
 */
package data.database;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.connection2.MultiTask;

import app.model.QueryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class QueryDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final QueryDeleteOrUpdateAdapter deleteOrUpdateAdapter;
    public final ClearTableStatement queryAdapter;

    public QueryDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // 7 falls to the default branch of EntityInsertAdapter, which is the queries INSERT OR
        // REPLACE statement.
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 7);
        new QueryDeleteOrUpdateAdapter(roomDatabase, 0);
        // classId 1 is the UPDATE OR ABORT form keyed on all three key columns.
        this.deleteOrUpdateAdapter = new QueryDeleteOrUpdateAdapter(roomDatabase, 1);
        this.queryAdapter = new ClearTableStatement(this, roomDatabase, 3);
    }


    public final Object findByPathLayoutPage(String pathOrIdOrSlug, String layoutType, int page, Continuation<? super QueryEntity> continuation) {
        // Three placeholders, bound below in the same order as they appear in the SQL.
        RoomSQLiteQuery s = RoomSQLiteQuery.acquire("select * from queries where (pathOrIdOrSlug = ?) and (layoutType = ?) and (page = ?)limit 1", 3);

        s.bindString(1, pathOrIdOrSlug);

        // A null layoutType is bound as NULL, but in SQL the test layoutType = NULL is never true,
        // so such a lookup finds no row.
        if (layoutType == null) {
            s.bindNull(2);
        } else {
            s.bindString(2, layoutType);
        }

        s.bindLong(3, (long) page);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        
        MultiTask multiTask = new MultiTask(this, s, 20);
        // false marks this as a read, so Room opens no transaction for it.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, multiTask, continuation);
    }

    /**
     * Inserts the query row, or replaces the stored row with the same key, in one transaction.
     */
    public final Object replaceQuery(final QueryEntity query, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(query);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates the stored row with the same three-column key, in one transaction.
     */
    public final Object updateQuery(final QueryEntity query, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handle runs an update bound from the entity's own key; if no row has that
                    // key, nothing changes and no error is raised.
                    deleteOrUpdateAdapter.handle(query);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Empties the queries table in one transaction.
     */
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired before the transaction and released in the
                // outer finally block, so it returns to the adapter even when the delete or the
                // commit throws.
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
