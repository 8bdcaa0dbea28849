// Stand-in for support-media MediaBrowserCompat internal (debug flag) (SDK not served): members called by android/support/v4/media/h_2.java
package android.support.v4.media;

public final class m_2 {
    public static boolean b;

    private m_2() {
    }
}
