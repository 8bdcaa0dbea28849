// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package constants;

import names.Identifier;

public class EnumConstant extends Constant {
    public final Identifier entryName;

    public EnumConstant(Object classId, Identifier entryName) {
        super(classId);
        this.entryName = entryName;
    }
}
