// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package descriptorimpl;

import descriptors.ParameterDecl;
import names.Identifier;
import types.TypeRef;

public class VariableImpl extends NamedImpl implements ParameterDecl {
    public final TypeRef type;

    public VariableImpl(Identifier name, TypeRef type) {
        super(name);
        this.type = type;
    }

    public TypeRef type() {
        return type;
    }
}
