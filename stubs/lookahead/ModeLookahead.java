// Stand-in for a ZXing Data Matrix encoder internal (package-private or private in the served zxing core 3.5.3,
// so app code cannot reach it): the look-ahead that picks the next encodation mode. It calls the
// library's own HighLevelEncoder.lookAheadTest / illegalCharacter, which are package-private there.
package lookahead;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ModeLookahead {
    private ModeLookahead() {
    }

    public static int lookAheadTest(CharSequence message, int startPos, int currentMode) {
        return (Integer) call("lookAheadTest", new Class<?>[] {CharSequence.class, int.class, int.class},
                message, startPos, currentMode);
    }

    /** Always throws IllegalArgumentException naming the character. */
    public static void illegalCharacter(char c) {
        call("illegalCharacter", new Class<?>[] {char.class}, c);
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = HighLevelEncoder.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
