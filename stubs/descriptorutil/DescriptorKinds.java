// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package descriptorutil;

import descriptors.ClassDecl;
import descriptors.DeclKind;

public final class DescriptorKinds {
    private DescriptorKinds() {
    }

    public static boolean isKind(ClassDecl declaration, DeclKind kind) {
        return false;
    }
}
