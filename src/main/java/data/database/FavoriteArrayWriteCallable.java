/*
 * Writes an array of favorite entities in one transaction, either inserting them or updating the
 * existing rows matched by path, so a failure part-way through leaves none of the array written.
 */
package data.database;

import androidx.room.RoomDatabase;

import com.quarilor.android.data.entities.database.FavoriteEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class FavoriteArrayWriteCallable implements Callable<Object> {
  // 0: insert, otherwise: update
  public final int type;

  public final FavoriteDaoImpl __db;

  public final FavoriteEntity[] entities;

  public FavoriteArrayWriteCallable(final FavoriteDaoImpl __db, final FavoriteEntity[] entities,
      final int type) {
    this.type = type;
    this.__db = __db;
    this.entities = entities;
  }

  public final Unit writeFavorites() {
    final RoomDatabase database = __db.__db;
    database.beginTransaction();
    try {
      switch (type) {
        case 0:
          __db.__insertAdapterOfFavoriteEntity.insert(entities);
          break;
        default:
          // handleMultiple binds and runs the update statement once per entity; an entity whose
          // path has no row changes nothing.
          __db.__updateAdapterOfFavoriteEntity.handleMultiple(entities);
          break;
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object call() {
    writeFavorites();
    return Unit.INSTANCE;
  }
}
