// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package constants;

public class ClassConstant extends Constant {
    public final int arrayDimensions;

    public ClassConstant(Object classId, int arrayDimensions) {
        super(classId);
        this.arrayDimensions = arrayDimensions;
    }
}
