/*
 * Writes a batch of query entities through QueryDao's shared adapters in a single transaction,
 * either inserting or replacing them all or updating them all, as chosen by classId. call and
 * execute make the same choice; call discards execute's result and returns Unit.
 */
package data.database;

import androidx.room.RoomDatabase;

import app.model.QueryEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class WriteTransactionCallable implements Callable {
    // 0 inserts the entities, any other value updates them
    public final int classId;
    public final QueryEntity[] entities;
    public final QueryDao dao;

    public WriteTransactionCallable(QueryDao queryDao, QueryEntity[] queryEntityArr, int i) {
        this.classId = i;
        this.dao = queryDao;
        this.entities = queryEntityArr;
    }

    @Override
    public final Object call() {
        switch (this.classId) {
            case 0:
                execute();
                return Unit.INSTANCE;
            default:
                execute();
                return Unit.INSTANCE;
        }
    }

    public final Unit execute() {
        switch (this.classId) {
            case 0:
                RoomDatabase roomDatabase = this.dao.database;
                roomDatabase.beginTransaction();
                try {
                    // All entities go through one transaction: if any insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back every row
                    // written so far.
                    this.dao.insertAdapter.insert(this.entities);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                RoomDatabase roomDatabase2 = this.dao.database;
                roomDatabase2.beginTransaction();
                try {
                    // Each update matches on the entity's three-column key; a row with no match is
                    // left untouched and does not fail the batch.
                    this.dao.deleteOrUpdateAdapter.handleMultiple(this.entities);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
