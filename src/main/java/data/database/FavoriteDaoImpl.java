/*
 * Implements the favorites DAO on Room: the constructor builds the insert and update adapters and
 * two prepared delete statements, and each method wraps its work in a callable that
 * CoroutinesRoom.execute runs as a suspend call through the given continuation. Reads go through
 * FavoriteQueryCallable, which maps rows to FavoriteEntity and decodes the stored hierarchy JSON
 * with the converter that __getConverter caches; writes go through FavoriteArrayWriteCallable.
 */
package data.database;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.quarilor.android.data.entities.database.FavoriteEntity;

import kotlin.coroutines.Continuation;

public final class FavoriteDaoImpl implements FavoriteDao {
  public MoshiConverters __converter;

  public final RoomDatabase __db;

  public final EntityInsertAdapter __insertAdapterOfFavoriteEntity;

  public final FavoriteEntityAdapter __updateAdapterOfFavoriteEntity;

  public final FavoriteDeleteStatement __preparedStmtOfDeleteUnfavorited;

  public final FavoriteDeleteStatement __preparedStmtOfDeletePath;

  public FavoriteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFavoriteEntity = new EntityInsertAdapter(this, __db, 2);
    // The deletion adapter is created but not kept.
    new FavoriteEntityAdapter(this, __db, 0);
    this.__updateAdapterOfFavoriteEntity = new FavoriteEntityAdapter(this, __db, 1);
    this.__preparedStmtOfDeleteUnfavorited = new FavoriteDeleteStatement(__db, 0);
    this.__preparedStmtOfDeletePath = new FavoriteDeleteStatement(__db, 1);
  }

  /**
   * Uses the same lazy lookup under a lock as the configuration DAO, cached per DAO instance.
   */
  public static MoshiConverters __getConverter(final FavoriteDaoImpl dao) {
    MoshiConverters converter;
    synchronized (dao) {
      if (dao.__converter == null) {
        dao.__converter = dao.__db.getTypeConverter(MoshiConverters.class);
      }
      converter = dao.__converter;
    }
    return converter;
  }

  @Override
  public final Object getFavoritesByLabel(final Continuation continuation) {
    // The WHERE clause keeps only rows whose isFavorite is nonzero; the query takes no arguments,
    // hence the 0 passed to acquire.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from favorites where isFavorite order by label asc",
        0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Type 1 makes the callable return a list and release the pooled query once the rows are read,
    // so each call needs a fresh acquire.
    final FavoriteQueryCallable _callable = new FavoriteQueryCallable(this, _statement, 1);
    // false runs the read outside a transaction; the signal lets a cancelled coroutine stop the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, continuation);
  }

  /**
   * Every row, favorite or not, sorted by label.
   */
  @Override
  public final Object getAll(final Continuation continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from favorites order by label asc", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final FavoriteQueryCallable _callable = new FavoriteQueryCallable(this, _statement, 2);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, continuation);
  }

  /**
   * Writes the given entities, replacing the rows of their paths, all in one transaction: a rubric
   * followed for the first time has no row yet.
   */
  @Override
  public final Object updateFavorites(final FavoriteEntity[] favorites, final Continuation continuation) {
    // true asks Room to run the callable inside a transaction; type 0 selects the callable's
    // insert path.
    return CoroutinesRoom.execute(__db, true, new FavoriteArrayWriteCallable(this, favorites, 0), continuation);
  }
}
