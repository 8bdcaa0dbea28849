// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package builtins;

public final class KnownNames {
    public static final Object KCLASS = "kotlin.reflect.KClass";

    private KnownNames() {
    }
}
