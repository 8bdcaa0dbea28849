/*
 * Holds the database handle and the adapters that write configuration rows, and lazily fetches the
 * JSON type converter those adapters use to turn nested objects into text columns.
 */
package data.database;

import androidx.room.RoomDatabase;

public final class ConfigurationDaoImpl {
  public MoshiConverters __converter;

  public final RoomDatabase __db;

  public final EntityInsertAdapter __insertAdapterOfConfiguration;

  public final ConfigurationEntityAdapter __updateAdapterOfConfiguration;

  public ConfigurationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfConfiguration = new EntityInsertAdapter(this, __db, 1);
    // The deletion adapter is created but not kept.
    new ConfigurationEntityAdapter(this, __db, 0);
    this.__updateAdapterOfConfiguration = new ConfigurationEntityAdapter(this, __db, 1);
  }

  /**
   * Asks the database for the registered converter on the first call and caches it; locking on the
   * DAO makes concurrent first calls end up sharing one instance.
   */
  public static MoshiConverters __getConverter(final ConfigurationDaoImpl dao) {
    MoshiConverters converter;
    synchronized (dao) {
      if (dao.__converter == null) {
        dao.__converter = dao.__db.getTypeConverter(MoshiConverters.class);
      }
      converter = dao.__converter;
    }
    return converter;
  }
}
