package schema;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.LeTelegrammeSchemaDelegate;

/**
 * Migration of QuariLorDatabase from version 2 to 3. The tables of version 2 are not known here,
 * so they are rebuilt with the current schema.
 */
public final class ArticlePagerBinding extends Migration {
    public ArticlePagerBinding() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        LeTelegrammeSchemaDelegate.dropTables(db);
        LeTelegrammeSchemaDelegate.createTables(db);
    }
}
