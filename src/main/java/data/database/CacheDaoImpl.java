/*
 * Room data access for the pushoptin table, run as coroutines through CoroutinesRoom: one clear,
 * one bulk write and one read of all rows. Each write passes true to execute and also opens an
 * explicit transaction around its statement. That transaction commits only when
 * setTransactionSuccessful is reached. The read builds PushOptInEntity objects column by column
 * and releases its cursor and query even when mapping throws.
 */
package data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PushOptInEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CacheDaoImpl {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final ClearTableStatement __deleteAdapterOfArticleEntity;

    public CacheDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        // Insert adapter built with mode 6 and used by saveCurrentUserPushOptIns.
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 6);
        new ArticleDeleteOrUpdateAdapter(this, roomDatabase, 2);
        // Reusable delete statement used only by clearCurrentUser. Every acquire must be paired
        // with a release.
        this.__deleteAdapterOfArticleEntity = new ClearTableStatement(this, roomDatabase, 2);
    }

    /**
     * Empties the push opt-in table in one transaction.
     */
    public final Object clearCurrentUser(Continuation<? super Unit> continuation) {
        // The true argument marks the call as a write run in a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in the outer finally, so the shared
                // statement is returned even if beginTransaction or the delete throws.
                SupportSQLiteStatement statement = __deleteAdapterOfArticleEntity.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // If executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the delete back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    __deleteAdapterOfArticleEntity.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Stores the opt-ins, replacing rows with the same push code, in one transaction.
     */
    public final Object saveCurrentUserPushOptIns(final List<PushOptInEntity> optIns, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Inserts the whole list as one unit. If any row fails,
                    // setTransactionSuccessful is skipped and none of the rows is kept.
                    insertAdapter.insert(optIns);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Every stored opt-in; an empty list when none is stored.
     */
    public final Object selectAllPushOptins(Continuation<? super List<PushOptInEntity>> continuation) {
        // The query has no bind arguments, so the count is 0. The pooled query object is released
        // in the finally below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM pushoptin", 0);
        // Lets the coroutine's cancellation abort the running query.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a read run outside a transaction.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<PushOptInEntity>>() {
            @Override
            public List<PushOptInEntity> call() {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Looks up each column index once. A missing column throws before any row is
                    // read.
                    int pushCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushCode");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int isOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOn");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavoritePushOptin");
                    // Sized to the cursor's row count so the list does not grow while it is
                    // filled.
                    List<PushOptInEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Integer columns map to booleans by a nonzero test: 0 is false, and 1 or
                        // any other value is true.
                        result.add(new PushOptInEntity(cursor.getString(pushCodeIndex), cursor.getString(labelIndex),
                                cursor.getInt(isOnIndex) != 0, cursor.getInt(isFavoriteIndex) != 0));
                    }
                    return result;
                } finally {
                    // The cursor is closed before the query is released, on success or failure.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
