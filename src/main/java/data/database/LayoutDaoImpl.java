package data.database;

import androidx.room.RoomDatabase;

public final class LayoutDaoImpl implements HierarchyDaoProvider {
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapterOfHierarchyEntity;
    public final HierarchyEntityAdapter __upsertAdapterOfHierarchyEntity;
    public final ClearTableStatement __deleteAdapterOfHierarchyEntity;

    /**
     * Every adapter is built on the same database the write tasks open transactions on, so its
     * statements run inside those transactions.
     */
    public LayoutDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        this.__insertAdapterOfHierarchyEntity = new EntityInsertAdapter(this, roomDatabase, 3);
        new HierarchyEntityAdapter(roomDatabase, 0);
        this.__upsertAdapterOfHierarchyEntity = new HierarchyEntityAdapter(roomDatabase, 1);
        this.__deleteAdapterOfHierarchyEntity = new ClearTableStatement(this, roomDatabase, 0);
    }
}
