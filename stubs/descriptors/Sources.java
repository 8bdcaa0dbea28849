// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package descriptors;

public final class Sources {
    public static final SourceRef NONE = new SourceRef() {};

    private Sources() {
    }
}
