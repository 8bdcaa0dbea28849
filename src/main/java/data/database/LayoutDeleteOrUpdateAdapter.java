/*
 * Room adapter for the layouts table whose mode picks the statement. Mode 0 deletes the row
 * matching a layoutPath and layoutType pair, and any other value updates every column of the row
 * matching that pair. createQuery and bind must agree, because bind fills the ? placeholders in
 * the order the query lists them.
 */
package data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.LayoutEntity;

public final class LayoutDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int mode;

    public LayoutDeleteOrUpdateAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.mode = i;
    }

    public final void bind(SupportSQLiteStatement supportSQLiteStatement, LayoutEntity layoutEntity) {
        switch (this.mode) {
            case 0:
                supportSQLiteStatement.bindString(1, layoutEntity.layoutPath);
                supportSQLiteStatement.bindString(2, layoutEntity.layoutType);
                return;
            default:
                supportSQLiteStatement.bindString(1, layoutEntity.layoutPath);
                supportSQLiteStatement.bindString(2, layoutEntity.layoutType);
                supportSQLiteStatement.bindString(3, layoutEntity.createdAt);
                supportSQLiteStatement.bindString(4, layoutEntity.updatedAt);
                supportSQLiteStatement.bindString(5, layoutEntity.json);
                // Placeholders 6 and 7 form the WHERE key and reuse the entity's own path and
                // type, so the update sets path and type to the same values it matched on.
                supportSQLiteStatement.bindString(6, layoutEntity.layoutPath);
                supportSQLiteStatement.bindString(7, layoutEntity.layoutType);
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Untyped entry point called by the base adapter. It casts to LayoutEntity, so any other
        // type throws ClassCastException.
        bind(supportSQLiteStatement, (LayoutEntity) obj);
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `layouts` WHERE `layoutPath` = ? AND `layoutType` = ?";
            default:
                // With OR ABORT, a constraint failure aborts this statement and rolls back its own
                // changes.
                return "UPDATE OR ABORT `layouts` SET `layoutPath` = ?,`layoutType` = ?,`createdAt` = ?,`updatedAt` = ?,`json` = ? WHERE `layoutPath` = ? AND `layoutType` = ?";
        }
    }
}
