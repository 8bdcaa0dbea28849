// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package descriptorimpl;

import names.Identifier;

public class NamedImpl {
    public final Identifier name;

    public NamedImpl(Identifier name) {
        this.name = name;
    }
}
