/*
 * Runs one insert or update of a configuration inside a database transaction, as a Callable that
 * Room's coroutine helpers can run; the type code picks the DAO's insert adapter or its update
 * adapter.
 */
package data.database;

import androidx.room.RoomDatabase;

import com.quarilor.android.domain.models.Configuration;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ConfigurationWriteCallable implements Callable<Object> {
  // 0: insert, otherwise: update
  public final int type;

  public final ConfigurationDaoImpl __db;

  public final Configuration configuration;

  public ConfigurationWriteCallable(final ConfigurationDaoImpl __db,
      final Configuration configuration, final int type) {
    this.type = type;
    this.__db = __db;
    this.configuration = configuration;
  }

  public final Unit writeConfiguration() {
    final RoomDatabase database = __db.__db;
    database.beginTransaction();
    try {
      switch (type) {
        case 0:
          __db.__insertAdapterOfConfiguration.insert(configuration);
          break;
        default:
          __db.__updateAdapterOfConfiguration.handle(configuration);
          break;
      }
      // Success is marked only after the write returns; if the write throws, endTransaction in
      // finally rolls it back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object call() {
    writeConfiguration();
    return Unit.INSTANCE;
  }
}
