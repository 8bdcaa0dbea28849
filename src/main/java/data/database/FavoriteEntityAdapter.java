/*
 * Binds a favorite entity to a delete-by-path or a full-row update on the favorites table, chosen
 * by the type code; the stored hierarchy is written as JSON through the converter of the owning
 * DAO.
 */
package data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarilor.android.data.entities.database.FavoriteEntity;
import com.quarilor.android.data.entities.models.HierarchyServer;

import json.JsonUtils;

public final class FavoriteEntityAdapter extends EntityDeletionOrUpdateAdapter<FavoriteEntity> {
  // 0: delete by path, otherwise: update every column
  public final int type;

  public final FavoriteDaoImpl dao;

  public FavoriteEntityAdapter(final FavoriteDaoImpl dao, final RoomDatabase db, final int type) {
    super(db);
    this.type = type;
    this.dao = dao;
  }

  /**
   * The update form has five placeholders: path, label, isFavorite, hierarchy JSON, then path
   * again for the WHERE clause, so the row is found by the entity's current path.
   */
  public final void bindFavorite(final SupportSQLiteStatement statement,
      final FavoriteEntity entity) {
    switch (type) {
      case 0:
        statement.bindString(1, entity.path);
        return;
      default: {
        statement.bindString(1, entity.path);
        statement.bindString(2, entity.label);
        // The boolean is stored as 1 or 0, and readers turn it back with a nonzero test.
        final int _tmp = entity.isFavorite ? 1 : 0;
        statement.bindLong(3, _tmp);
        final String _tmp_2 = JsonUtils.toJson(FavoriteDaoImpl.__getConverter(dao).moshi, entity.originalHierarchy, HierarchyServer.class);
        // A null JSON result is stored as SQL NULL, and the reader hands that null back to the
        // converter.
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        statement.bindString(5, entity.path);
        return;
      }
    }
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final FavoriteEntity entity) {
    bindFavorite(statement, entity);
  }

  @Override
  public final String createQuery() {
    switch (type) {
      case 0:
        return "DELETE FROM `favorites` WHERE `path` = ?";
      default:
        return "UPDATE OR ABORT `favorites` SET `path` = ?,`label` = ?,`isFavorite` = ?,`originalHierarchy` = ? WHERE `path` = ?";
    }
  }
}
