// Stand-in for Play Core split install internal, split install callback (SDK not served): members called by android/support/v4/media/h_2.java
package splitapi;

public interface SplitCallback {
    void onError(int code);

    void onInstalled();

    void onVerified();
}
