/*
 * Runs a favorites SELECT and maps each cursor row to a FavoriteEntity, decoding the
 * originalHierarchy column from JSON through the owning DAO's converter. The type code sets the
 * shape of the result and when the pooled query is handed back: type 0 yields the first row or
 * null, and the others yield a list. Type 4 keeps the query bound after reading, so the same
 * callable can run it again, and releases it only in finalize. The cursor is closed in finally, so
 * an exception while mapping does not leak it.
 */
package data.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quarilor.android.data.entities.database.FavoriteEntity;
import com.quarilor.android.data.entities.models.HierarchyServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FavoriteQueryCallable implements Callable<Object> {
  // 0: first row only; 1 to 3: list, query released after reading; 4: list, query released on finalize
  public final int type;

  public final FavoriteDaoImpl __db;

  public final RoomSQLiteQuery query;

  public FavoriteQueryCallable(final FavoriteDaoImpl __db, final RoomSQLiteQuery query,
      final int type) {
    this.type = type;
    this.__db = __db;
    this.query = query;
  }

  /**
   * Column indexes are looked up by name once, before the loop; a missing column throws before any
   * row is read.
   */
  public final ArrayList<FavoriteEntity> readFavorites() throws IOException {
    final Cursor _cursor = DBUtil.query(__db.__db, query, false, null);
    final ArrayList<FavoriteEntity> _result;
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfOriginalHierarchy = CursorUtil.getColumnIndexOrThrow(_cursor, "originalHierarchy");
      // The list is sized from the row count; an empty result gives an empty list, not null.
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        // A NULL hierarchy column passes null to the converter instead of calling getString on it.
        final String _tmp = _cursor.isNull(_cursorIndexOfOriginalHierarchy) ? null : _cursor.getString(_cursorIndexOfOriginalHierarchy);
        final HierarchyServer _tmpOriginalHierarchy = FavoriteDaoImpl.__getConverter(__db).toHierarchyServer(_tmp);
        _result.add(new FavoriteEntity(_tmpPath, _tmpLabel, _tmpIsFavorite, _tmpOriginalHierarchy));
      }
    } finally {
      _cursor.close();
      // Type 4 skips this release because its query must stay usable for later runs.
      if (type == 1 || type == 2 || type == 3) {
        query.release();
      }
    }
    return _result;
  }

  @Override
  public final Object call() throws IOException {
    // Every type except 0 returns a list through readFavorites.
    if (type != 0) {
      return readFavorites();
    }
    Object _result = null;
    final Cursor _cursor = DBUtil.query(__db.__db, query, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfOriginalHierarchy = CursorUtil.getColumnIndexOrThrow(_cursor, "originalHierarchy");
      // Only the first row is mapped; with no rows the result stays null.
      if (_cursor.moveToFirst()) {
        final String _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        final String _tmp = _cursor.isNull(_cursorIndexOfOriginalHierarchy) ? null : _cursor.getString(_cursorIndexOfOriginalHierarchy);
        final HierarchyServer _tmpOriginalHierarchy = FavoriteDaoImpl.__getConverter(__db).toHierarchyServer(_tmp);
        _result = new FavoriteEntity(_tmpPath, _tmpLabel, _tmpIsFavorite, _tmpOriginalHierarchy);
      }
    } finally {
      _cursor.close();
      query.release();
    }
    return _result;
  }

  /**
   * Releases the query kept by type 4 when the callable is collected; the other types release
   * theirs when they run, so they defer to the default finalize.
   */
  @Override
  public final void finalize() throws Throwable {
    if (type == 4) {
      query.release();
      return;
    }
    super.finalize();
  }
}
