/*
 * Binds a hierarchy entity to a delete-by-path or a full-row update on the hierarchies table,
 * chosen by the type code; every column is plain text, so no converter is involved.
 */
package data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.HierarchyEntity;

public final class HierarchyEntityAdapter extends EntityDeletionOrUpdateAdapter<HierarchyEntity> {
  // 0: delete by path, otherwise: update every column
  public final int type;

  public HierarchyEntityAdapter(final RoomDatabase db, final int type) {
    super(db);
    this.type = type;
  }

  public final void bindHierarchy(final SupportSQLiteStatement statement,
      final HierarchyEntity entity) {
    switch (type) {
      case 0:
        statement.bindString(1, entity.path);
        return;
      default:
        // Five placeholders: path, createdAt, updatedAt and json as the new values, then path
        // again to pick the row; all are bound as strings.
        statement.bindString(1, entity.path);
        statement.bindString(2, entity.createdAt);
        statement.bindString(3, entity.updatedAt);
        statement.bindString(4, entity.json);
        statement.bindString(5, entity.path);
        return;
    }
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final HierarchyEntity entity) {
    bindHierarchy(statement, entity);
  }

  @Override
  public final String createQuery() {
    switch (type) {
      case 0:
        return "DELETE FROM `hierarchies` WHERE `path` = ?";
      default:
        return "UPDATE OR ABORT `hierarchies` SET `path` = ?,`createdAt` = ?,`updatedAt` = ?,`json` = ? WHERE `path` = ?";
    }
  }
}
