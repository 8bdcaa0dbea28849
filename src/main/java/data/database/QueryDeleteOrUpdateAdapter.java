/*
 * Builds and binds the shared statements that delete or update one cached query row, identified by
 * the three columns pathOrIdOrSlug, layoutType and page. createQuery and bindEntity switch on the
 * same classId, so the placeholder order of each SQL string and the bind indexes must change
 * together.
 */
package data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.QueryEntity;

public final class QueryDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes a query row, any other value updates it
    public final int classId;

    public QueryDeleteOrUpdateAdapter(RoomDatabase database, int i) {
        super(database);
        this.classId = i;
    }

    /**
     * Delete binds the three key values at indexes 1 to 3. Update binds six SET values, then
     * repeats the key at indexes 7 to 9 for the WHERE clause.
     */
    public final void bindEntity(SupportSQLiteStatement supportSQLiteStatement, QueryEntity queryEntity) {
        switch (this.classId) {
            case 0:
                supportSQLiteStatement.bindString(1, queryEntity.pathOrIdOrSlug);
                supportSQLiteStatement.bindString(2, queryEntity.layoutType);
                supportSQLiteStatement.bindLong(3, queryEntity.page);
                return;
            default:
                supportSQLiteStatement.bindString(1, queryEntity.pathOrIdOrSlug);
                supportSQLiteStatement.bindString(2, queryEntity.layoutType);
                supportSQLiteStatement.bindString(3, queryEntity.createdAt);
                supportSQLiteStatement.bindLong(4, queryEntity.page);
                supportSQLiteStatement.bindString(5, queryEntity.updatedAt);
                supportSQLiteStatement.bindString(6, queryEntity.filepath);
                // The WHERE values come from the same entity as the SET values, so the key columns
                // are rewritten unchanged and only createdAt, updatedAt and filepath can differ.
                // Example: key (home, list, 2) appears at indexes 1, 2 and 4 and again at 7, 8 and
                // 9.
                supportSQLiteStatement.bindString(7, queryEntity.pathOrIdOrSlug);
                supportSQLiteStatement.bindString(8, queryEntity.layoutType);
                supportSQLiteStatement.bindLong(9, queryEntity.page);
                return;
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.classId) {
            case 0:
                return "DELETE FROM `queries` WHERE `pathOrIdOrSlug` = ? AND `layoutType` = ? AND `page` = ?";
            default:
                return "UPDATE OR ABORT `queries` SET `pathOrIdOrSlug` = ?,`layoutType` = ?,`createdAt` = ?,`page` = ?,`updatedAt` = ?,`filepath` = ? WHERE `pathOrIdOrSlug` = ? AND `layoutType` = ? AND `page` = ?";
        }
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.classId) {
            case 0:
                bindEntity(supportSQLiteStatement, (QueryEntity) obj);
                return;
            default:
                bindEntity(supportSQLiteStatement, (QueryEntity) obj);
                return;
        }
    }
}
