// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package lookup;

import core.CoreController;
import descriptors.ClassDecl;
import descriptors.Module;

public final class ClassLookup {
    private ClassLookup() {
    }

    public static ClassDecl findClass(Module module, Object classId, CoreController notFoundClasses) {
        return null;
    }
}
