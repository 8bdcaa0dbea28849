// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package constants;

public class ByteConstant extends Constant {
    public ByteConstant(byte value) {
        super(value);
    }
}
