/*
 * Defines the version-4 schema of a Room database and the hooks RoomOpenHelper calls around it.
 * RoomOpenHelper calls createAllTables on a new file and then onCreate, calls dropAllTables during
 * a destructive migration, and calls onOpen each time the file is opened. The SQL sits in the
 * static createTables and dropTables, so it can also run without an instance. Every instance
 * method works on the one database object passed in at construction: it reads that object's
 * callback lists, and onOpen attaches the object to the opened connection.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quarilor.android.data.db.QuariLorDatabase_Impl;

import java.util.List;

/**
 * Schema of QuariLorDatabase at version 4: creates and drops its eight tables, records the
 * identity hash RoomOpenHelper checks on open, and runs the database callbacks.
 */
public final class LeTelegrammeSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database object whose create, drop and open callback lists the lifecycle methods below read,
     * and which onOpen binds to each opened connection.
     */
    public final QuariLorDatabase_Impl database;

    public LeTelegrammeSchemaDelegate(QuariLorDatabase_Impl database) {
        // Schema version 4, handed to RoomOpenHelper.Delegate.
        super(4);
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Creates the tables of version 4 that are missing and records the identity hash.
     */
    public static void createTables(@NonNull SupportSQLiteDatabase db) {
        // IF NOT EXISTS turns each statement into a no-op for a table that is already present, so
        // running this on a partly built file only adds the missing tables and never alters
        // existing columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hierarchies` (`path` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `layouts` (`layoutPath` TEXT NOT NULL, `layoutType` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`layoutPath`, `layoutType`))");
        // The key spans pathOrIdOrSlug, layoutType and page, so page 1 and page 2 of the same path
        // and layout type are two separate rows, while a second insert of page 1 collides with the
        // first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `queries` (`pathOrIdOrSlug` TEXT NOT NULL, `layoutType` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `page` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `filepath` TEXT NOT NULL, PRIMARY KEY(`pathOrIdOrSlug`, `layoutType`, `page`))");
        // Rows are keyed by the integer id. uid is a plain column, so two rows may share a uid but
        // never an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`uid` TEXT NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `metadata` TEXT NOT NULL, `title` TEXT NOT NULL, `lead` TEXT NOT NULL, `url` TEXT NOT NULL, `publicationDate` TEXT NOT NULL, `lastUpdateDate` TEXT NOT NULL, `authors` TEXT NOT NULL, `keywords` TEXT NOT NULL, `accessMode` INTEGER NOT NULL, `mainHierarchy` TEXT, `hierarchies` TEXT NOT NULL, `htmlContent` TEXT NOT NULL, `htmlSubscribeContent` TEXT NOT NULL, `profile` TEXT NOT NULL, `adsTargeting` TEXT, `analyticsTargeting` TEXT, `accessConditions` TEXT NOT NULL, `byline` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`id` INTEGER NOT NULL, `paywallsSettings` TEXT, `ads` TEXT, `defaultFavoritesList` TEXT, `links` TEXT, `availablePushOptins` TEXT NOT NULL, `mediaBaseUrl` TEXT NOT NULL, `imageUrlPattern` TEXT NOT NULL, `originalMediaUrlPattern` TEXT NOT NULL, `baseUrl` TEXT, `templateUrl` TEXT, `template` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`path` TEXT NOT NULL, `label` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `originalHierarchy` TEXT, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `onboarding` (`completed` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pushoptin` (`pushCode` TEXT NOT NULL, `label` TEXT NOT NULL, `isOn` INTEGER NOT NULL, `isFavoritePushOptin` INTEGER NOT NULL, PRIMARY KEY(`pushCode`))");
        // A single row with id 42 holds the identity hash. INSERT OR REPLACE on the next line
        // overwrites that row on repeat calls instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07562d5a9d8c772519ee5e900fecfb33')");
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        dropTables(db);
        // The callbacks run after the tables are gone, so each onDestructiveMigration sees the
        // emptied schema. A null list means no callback is run.
        List<? extends RoomDatabase.Callback> callbacks = QuariLorDatabase_Impl.getCallbacksForDrop(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    /**
     * Leaves room_master_table in place. IF EXISTS lets this run on a file where some of the
     * tables were never created.
     */
    public static void dropTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `hierarchies`");
        db.execSQL("DROP TABLE IF EXISTS `layouts`");
        db.execSQL("DROP TABLE IF EXISTS `queries`");
        db.execSQL("DROP TABLE IF EXISTS `articles`");
        db.execSQL("DROP TABLE IF EXISTS `configuration`");
        db.execSQL("DROP TABLE IF EXISTS `favorites`");
        db.execSQL("DROP TABLE IF EXISTS `onboarding`");
        db.execSQL("DROP TABLE IF EXISTS `pushoptin`");
    }

    @NonNull
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // Runs each registered onCreate callback with the new connection. A null list skips the
        // loop.
        List<? extends RoomDatabase.Callback> callbacks = QuariLorDatabase_Impl.getCallbacksForCreate(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The instance is bound to db and its invalidation tracker is set up before any onOpen
        // callback runs, so each callback meets a database already wired to this connection.
        QuariLorDatabase_Impl.setDatabase(database, db);
        QuariLorDatabase_Impl.initInvalidationTracker(database, db);
        List<? extends RoomDatabase.Callback> callbacks = QuariLorDatabase_Impl.getCallbacksForOpen(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }
}
