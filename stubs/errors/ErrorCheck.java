// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package errors;

public final class ErrorCheck {
    private ErrorCheck() {
    }

    public static boolean isError(Object declaration) {
        return declaration == null;
    }
}
