/*
 * Gives Room one of two shared delete statements on the favorites table, chosen by the type code:
 * one drops every row not marked as a favorite, and the other drops the row whose path is bound to
 * its single placeholder.
 */
package data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteDeleteStatement extends SharedSQLiteStatement {
  // 0: removes entries that are not favorites, otherwise: removes one path
  public final int type;

  public FavoriteDeleteStatement(final RoomDatabase db, final int type) {
    super(db);
    this.type = type;
  }

  @Override
  public final String createQuery() {
    switch (type) {
      case 0:
        return "delete from favorites where not isFavorite";
      default:
        return "delete from favorites where path = ?";
    }
  }
}
