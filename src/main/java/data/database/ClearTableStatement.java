/*
 * Supplies Room with a parameterless DELETE statement that empties one of four tables, picked by
 * the type code given at construction; Room's shared-statement base compiles the returned SQL and
 * reuses it between calls.
 */
package data.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearTableStatement extends SharedSQLiteStatement {
  // 0: hierarchies, 1: layouts, 2: push opt-ins, otherwise: queries
  public final int type;

  public final Object dao;

  public ClearTableStatement(final Object dao, final RoomDatabase db, final int type) {
    super(db);
    this.type = type;
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    switch (type) {
      case 0:
        return "DELETE FROM hierarchies";
      case 1:
        return "DELETE FROM layouts";
      case 2:
        return "DELETE FROM pushoptin";
      default:
        return "DELETE FROM queries";
    }
  }
}
