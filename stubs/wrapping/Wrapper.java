// Stand-in for an SDK-internal wrapper (SDK not served): members called by app/session/SessionController.kt
package wrapping;

public class Wrapper {
    public Object inner;

    public Wrapper(Object inner) {
        this.inner = inner;
    }
}
