// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package builtins;

import descriptors.ClassDecl;
import types.TypeRef;

public class BuiltInTypes {
    public final TypeRef anyType;

    public BuiltInTypes(TypeRef anyType) {
        this.anyType = anyType;
    }

    public TypeRef anyType() {
        return anyType;
    }

    public TypeRef arrayElementType(TypeRef arrayType) {
        return anyType;
    }

    public static boolean isSameClass(ClassDecl declaration, Object name) {
        return false;
    }
}
