/*
 * Callable that writes LayoutEntity rows for LayoutQueryDao inside one database transaction. Mode
 * 0 inserts through the DAO's insert adapter, and any other mode runs the DAO's update adapter,
 * which rewrites each row found by its layoutPath and layoutType. If the adapter throws,
 * setTransactionSuccessful is never reached and endTransaction discards the whole batch.
 */
package data.database;

import androidx.room.RoomDatabase;

import app.model.LayoutEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LayoutWriteTask implements Callable {
    public final int mode;

    public final LayoutQueryDao query;

    public final LayoutEntity[] layouts;

    public LayoutWriteTask(LayoutQueryDao layoutQueryDao, LayoutEntity[] layoutEntityArr , int i) {
        this.mode = i;
        this.query = layoutQueryDao;
        this.layouts = layoutEntityArr;
    }

    @Override
    public Object call() {
        // Both branches run the same method, and the mode is chosen inside runInTransaction.
        switch (this.mode) {
            case 0:
                return runInTransaction();
            default:
                return runInTransaction();
        }
    }

    public final Unit runInTransaction() {
        switch (this.mode) {
            case 0:
                LayoutQueryDao layoutQueryDao = this.query;
                LayoutEntity[] layoutEntityArr = this.layouts;
                RoomDatabase database = layoutQueryDao.database;
                // Example: when three layouts are inserted and the second one fails, none of the
                // three is committed.
                database.beginTransaction();
                try {
                    EntityInsertAdapter entityInsertAdapter = layoutQueryDao.insertAdapter;
                    entityInsertAdapter.insert(layoutEntityArr);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                LayoutQueryDao layoutQueryDao2 = this.query;
                LayoutEntity[] layoutEntityArr2 = this.layouts;
                RoomDatabase database2 = layoutQueryDao2.database;
                database2.beginTransaction();
                try {
                    LayoutDeleteOrUpdateAdapter layoutDeleteOrUpdateAdapter = layoutQueryDao2.deleteOrUpdateAdapter;
                    // Each entity is bound with its own path and type as both the new values and
                    // the WHERE key.
                    layoutDeleteOrUpdateAdapter.handleMultiple(layoutEntityArr2);
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
