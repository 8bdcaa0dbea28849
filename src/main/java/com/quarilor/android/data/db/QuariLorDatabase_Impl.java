/*
 * Supplies the concrete Room database: it builds the SQLite open helper around a schema delegate,
 * watches eight tables for changes, wipes them in one transaction, declares which DAOs need
 * MoshiConverters, lists two migrations and hands out one lazily built instance of each DAO. The
 * DAO getters lock on this object and store their results in volatile fields, so each DAO is built
 * at most once per database. Static helpers give outside code the inherited callback list and
 * database field, and a way to start invalidation tracking.
 */
package com.quarilor.android.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import schema.ArticlePagerBinding;
import schema.InsertionAdapter;
import app.database.LeTelegrammeSchemaDelegate;

import data.database.ArticleDao;
import data.database.CacheDaoImpl;
import data.database.ConfigurationDaoImpl;
import data.database.FavoriteDao;
import data.database.FavoriteDaoImpl;
import data.database.HierarchyDaoProvider;
import data.database.LayoutDaoImpl;
import data.database.LayoutQueryDao;
import data.database.MoshiConverters;
import data.database.OnBoardingDao;
import data.database.OnboardingDaoImpl;
import data.database.QueryDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuariLorDatabase_Impl extends QuariLorDatabase {
  // Each cached DAO stays null until its getter first runs; volatile lets a thread that skips the
  // lock still see a fully built object.
  public volatile LayoutDaoImpl dao1;

  public volatile LayoutQueryDao dao2;

  public volatile QueryDao dao3;

  public volatile ArticleDao dao4;

  public volatile ConfigurationDaoImpl dao5;

  public volatile FavoriteDaoImpl dao6;

  public volatile OnboardingDaoImpl dao7;

  public volatile CacheDaoImpl dao8;

  // Static accessors exposing the inherited callback list and database fields.
  public static List getCallbacksForDrop(QuariLorDatabase_Impl impl) {
    // All three callback accessors return the same list object, so the drop, create and open hooks
    // read one shared list.
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreate(QuariLorDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // Replaces the inherited database reference with whatever is passed, null included.
  public static void setDatabase(QuariLorDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
    impl.mDatabase = mDatabase;
  }

  public static List getCallbacksForOpen(QuariLorDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void initInvalidationTracker(QuariLorDatabase_Impl impl, SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper gets the configuration, a schema delegate holding this instance and two fixed
    // strings, and serves as the callback the helper runs on create, upgrade and open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new LeTelegrammeSchemaDelegate(this), "07562d5a9d8c772519ee5e900fecfb33", "92ce3e0e82cb90106412365c94547c49");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory builds the helper, so the SQLite implementation is chosen by the
    // configuration rather than here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so there are no shadow-table or view mappings, only the plain tables
    // below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the same eight tables clearAllTables empties, so observers of any of them hear
    // about writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hierarchies","layouts","queries","articles","configuration","favorites","onboarding","pushoptin");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hierarchies`");
      _db.execSQL("DELETE FROM `layouts`");
      _db.execSQL("DELETE FROM `queries`");
      _db.execSQL("DELETE FROM `articles`");
      _db.execSQL("DELETE FROM `configuration`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `onboarding`");
      _db.execSQL("DELETE FROM `pushoptin`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs after a failed delete, so the checkpoint and VACUUM follow a
      // rollback too.
      super.endTransaction();
      // A full WAL checkpoint moves logged writes into the main file; the cursor is closed at once
      // since no rows are read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // ArticleDao, ConfigurationDaoImpl and FavoriteDao are mapped to MoshiConverters, and the
    // other five DAO classes to empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HierarchyDaoProvider.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LayoutQueryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QueryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ArticleDao.class, Arrays.<Class<?>>asList(MoshiConverters.class));
    _typeConvertersMap.put(ConfigurationDaoImpl.class, Arrays.<Class<?>>asList(MoshiConverters.class));
    _typeConvertersMap.put(FavoriteDao.class, Arrays.<Class<?>>asList(MoshiConverters.class));
    _typeConvertersMap.put(OnBoardingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CacheDaoImpl.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, so the spec map handed to getAutoMigrations holds nothing this class reads.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Each call builds fresh migration objects in this fixed order and ignores the spec map.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new InsertionAdapter(0));
    _autoMigrations.add(new ArticlePagerBinding());
    return _autoMigrations;
  }

  @Override
  public final ArticleDao getTargetingDao() {
    // The unlocked read covers the common case, and the second check under the lock stops two
    // racing threads from each building an ArticleDao.
    if (dao4 != null) {
      return dao4;
    } else {
      synchronized(this) {
        if(dao4 == null) {
          dao4 = new ArticleDao(this);
        }
        return dao4;
      }
    }
  }

  @Override
  public final ConfigurationDaoImpl getArticleDao() {
    if (dao5 != null) {
      return dao5;
    } else {
      synchronized(this) {
        if(dao5 == null) {
          dao5 = new ConfigurationDaoImpl(this);
        }
        return dao5;
      }
    }
  }

  @Override
  public final FavoriteDao getSectionDao() {
    if (dao6 != null) {
      return dao6;
    } else {
      synchronized(this) {
        if(dao6 == null) {
          dao6 = new FavoriteDaoImpl(this);
        }
        return dao6;
      }
    }
  }

  @Override
  public final OnBoardingDao getFavoriteDao() {
    if (dao7 != null) {
      return dao7;
    } else {
      synchronized(this) {
        if(dao7 == null) {
          dao7 = new OnboardingDaoImpl(this);
        }
        return dao7;
      }
    }
  }

  @Override
  public final CacheDaoImpl getSearchDao() {
    if (dao8 != null) {
      return dao8;
    } else {
      synchronized(this) {
        if(dao8 == null) {
          dao8 = new CacheDaoImpl(this);
        }
        return dao8;
      }
    }
  }

  @Override
  public final HierarchyDaoProvider getHierarchyDao() {
    // Same once-only pattern: a LayoutDaoImpl is stored in dao1 and returned as a
    // HierarchyDaoProvider.
    if (dao1 != null) {
      return dao1;
    } else {
      synchronized(this) {
        if(dao1 == null) {
          dao1 = new LayoutDaoImpl(this);
        }
        return dao1;
      }
    }
  }

  @Override
  public final LayoutQueryDao getConfigurationDao() {
    if (dao2 != null) {
      return dao2;
    } else {
      synchronized(this) {
        if(dao2 == null) {
          dao2 = new LayoutQueryDao(this);
        }
        return dao2;
      }
    }
  }

  @Override
  public final QueryDao getNotificationDao() {
    if (dao3 != null) {
      return dao3;
    } else {
      synchronized(this) {
        if(dao3 == null) {
          dao3 = new QueryDao(this);
        }
        return dao3;
      }
    }
  }
}
