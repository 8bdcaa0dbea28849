// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package descriptorimpl;

import descriptors.ConstructorDecl;
import descriptors.ParameterDecl;
import java.util.List;

public class ConstructorImpl implements ConstructorDecl {
    public final List<ParameterDecl> parameters;

    public ConstructorImpl(List<ParameterDecl> parameters) {
        this.parameters = parameters;
    }

    public List<ParameterDecl> valueParameters() {
        return parameters;
    }
}
