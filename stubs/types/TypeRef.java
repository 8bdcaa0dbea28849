// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package types;

public class TypeRef {
    public final Constructor constructor;

    public TypeRef(Constructor constructor) {
        this.constructor = constructor;
    }

    public Constructor typeConstructor() {
        return constructor;
    }

    public static class Constructor {
        public final Object declaration;

        public Constructor(Object declaration) {
            this.declaration = declaration;
        }

        public Object declaration() {
            return declaration;
        }
    }
}
