// Stand-in for Play services measurement internal event holder (SDK not served): members called by app/session/SessionController.kt
package support;

public class EventHolder {
    public Object current;

    public EventHolder(Object current) {
        this.current = current;
    }
}
