// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package annotations;

import constants.Constant;
import descriptors.SourceRef;
import java.util.Map;
import names.Identifier;
import types.TypeRef;

public class AnnotationInstance {
    public final TypeRef type;
    public final Map<Identifier, Constant> arguments;
    public final SourceRef source;

    public AnnotationInstance(TypeRef type, Map<Identifier, Constant> arguments, SourceRef source) {
        this.type = type;
        this.arguments = arguments;
        this.source = source;
    }
}
