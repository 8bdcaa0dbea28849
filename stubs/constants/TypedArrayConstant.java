// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package constants;

import java.util.List;
import types.TypeRef;

public class TypedArrayConstant extends ArrayConstant {
    public final TypeRef type;

    public TypedArrayConstant(List<? extends Constant> value, TypeRef type) {
        super(value);
        this.type = type;
    }
}
