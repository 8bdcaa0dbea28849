// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package constants;

import java.util.List;

public class ArrayConstant extends Constant {
    public ArrayConstant(List<? extends Constant> value) {
        super(value);
    }
}
