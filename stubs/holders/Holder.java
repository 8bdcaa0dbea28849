// Stand-in for an SDK-internal pair holder (SDK not served): members called by app/session/SessionController.kt
package holders;

public class Holder {
    public Object first;
    public Object second;

    public Holder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
