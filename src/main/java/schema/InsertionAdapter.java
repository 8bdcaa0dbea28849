package schema;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.LeTelegrammeSchemaDelegate;

/**
 * Migration of QuariLorDatabase from version 1 to 2. The tables of version 1 are not known here,
 * so they are rebuilt with the current schema.
 */
public final class InsertionAdapter extends Migration {
    public final int kind;

    public InsertionAdapter(int kind) {
        super(1, 2);
        this.kind = kind;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        LeTelegrammeSchemaDelegate.dropTables(db);
        LeTelegrammeSchemaDelegate.createTables(db);
    }
}
