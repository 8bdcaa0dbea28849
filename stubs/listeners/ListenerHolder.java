// Stand-in for Mobile Ads SDK internal, listener holder (SDK not served): members called by android/support/v4/media/h_2.java
package listeners;

public class ListenerHolder {
    public Object listener;
}
