/*
 * Callable that writes HierarchyEntity rows for LayoutDaoImpl inside one database transaction.
 * Mode 0 inserts through the DAO's insert adapter, and any other mode goes through its upsert
 * adapter, which lets saveHierarchy and updateHierarchy share this class. The transaction commits
 * only if the adapter call returns without throwing.
 */
package data.database;

import androidx.room.RoomDatabase;

import app.model.HierarchyEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EntityWriteTask implements Callable {
    public final int mode;

    public final LayoutDaoImpl dao;

    public final HierarchyEntity[] entities;

    public EntityWriteTask(LayoutDaoImpl dao, HierarchyEntity[] hierarchyEntityArr , int i) {
        this.mode = i;
        this.dao = dao;
        this.entities = hierarchyEntityArr;
    }

    @Override
    public Object call() {
        // Both branches run the same method, and runInTransaction makes the mode choice itself.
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
                LayoutDaoImpl layoutDaoImpl = this.dao;
                HierarchyEntity[] hierarchyEntityArr = this.entities;
                RoomDatabase __db = layoutDaoImpl.__db;
                // The order is begin, mark successful, then end in finally. A throwing insert
                // leaves the transaction unmarked, so endTransaction discards every row of the
                // array.
                __db.beginTransaction();
                try {
                    EntityInsertAdapter entityInsertAdapter = layoutDaoImpl.__insertAdapterOfHierarchyEntity;
                    entityInsertAdapter.insert(hierarchyEntityArr);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return Unit.INSTANCE;
            // Every mode other than 0 takes this path; updateHierarchy passes 1.
            default:
                LayoutDaoImpl layoutDaoImpl2 = this.dao;
                HierarchyEntity[] hierarchyEntityArr2 = this.entities;
                RoomDatabase roomDatabase = layoutDaoImpl2.__db;
                roomDatabase.beginTransaction();
                try {
                    HierarchyEntityAdapter upsertAdapter = layoutDaoImpl2.__upsertAdapterOfHierarchyEntity;
                    upsertAdapter.handleMultiple(hierarchyEntityArr2);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
