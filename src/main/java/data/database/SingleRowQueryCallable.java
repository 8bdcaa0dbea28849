/*
 * Runs a one-row query against the layout DAO's database and, depending on the type code, returns
 * either a boolean from the first column or a single hierarchy row. Both branches close the cursor
 * and release the pooled query in finally, so the query can't be reused after a call.
 */
package data.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.HierarchyEntity;

import java.util.concurrent.Callable;

public final class SingleRowQueryCallable implements Callable<Object> {
  // 0: boolean from the first column, otherwise: one hierarchy row
  public final int type;

  public final LayoutDaoImpl __db;

  public final RoomSQLiteQuery query;

  public SingleRowQueryCallable(final LayoutDaoImpl __db, final RoomSQLiteQuery query,
      final int type) {
    this.type = type;
    this.__db = __db;
    this.query = query;
  }

  @Override
  public final Object call() {
    HierarchyEntity _result = null;
    switch (type) {
      case 0: {
        final Cursor _cursor = DBUtil.query(__db.__db, query, false, null);
        try {
          // No row counts as false; otherwise any nonzero first column, such as a count of 3,
          // gives true.
          return _cursor.moveToFirst() ? Boolean.valueOf(_cursor.getInt(0) != 0) : Boolean.FALSE;
        } finally {
          _cursor.close();
          query.release();
        }
      }
      default: {
        final Cursor _cursor = DBUtil.query(__db.__db, query, false, null);
        try {
          // Indexes are found by name, so the query's column order doesn't matter, but a missing
          // column throws.
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          // With no matching row the result stays null.
          if (_cursor.moveToFirst()) {
            final String _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpJson = _cursor.getString(_cursorIndexOfJson);
            _result = new HierarchyEntity(_tmpPath, _tmpCreatedAt, _tmpUpdatedAt, _tmpJson);
          }
        } finally {
          _cursor.close();
          query.release();
        }
        return _result;
      }
    }
  }
}
