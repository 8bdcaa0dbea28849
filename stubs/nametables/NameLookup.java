// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package nametables;

import metadata.NameTable;
import names.Identifier;

public final class NameLookup {
    private NameLookup() {
    }

    public static Object classIdentifier(NameTable table, int index) {
        return table.getString(index);
    }

    public static Identifier identifier(NameTable table, int index) {
        return new Identifier(table.getString(index));
    }
}
