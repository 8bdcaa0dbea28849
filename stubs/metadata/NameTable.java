// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package metadata;

import java.util.List;

public class NameTable {
    public final List<String> strings;

    public NameTable(List<String> strings) {
        this.strings = strings;
    }

    public String getString(int index) {
        return strings.get(index);
    }
}
