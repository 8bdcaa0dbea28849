// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package constants;

import descriptors.Module;
import types.TypeRef;

public abstract class Constant {
    public final Object value;

    protected Constant(Object value) {
        this.value = value;
    }

    public TypeRef typeIn(Module module) {
        return null;
    }
}
