package data.database;

import androidx.room.RoomDatabase;

public final class CacheDaoImpl {
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapterOfArticleEntity;
    public final ClearTableStatement __deleteAdapterOfArticleEntity;

    /**
     * The insert and delete adapters share this database with every statement run through this
     * DAO.
     */
    public CacheDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        this.__insertAdapterOfArticleEntity = new EntityInsertAdapter(this, roomDatabase, 6);
        new ArticleDeleteOrUpdateAdapter(this, roomDatabase, 2);
        this.__deleteAdapterOfArticleEntity = new ClearTableStatement(this, roomDatabase, 2);
    }
}
