// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package descriptors;

import java.util.List;
import types.TypeRef;

public interface ClassDecl {
    List<ConstructorDecl> constructors();

    TypeRef defaultType();
}
