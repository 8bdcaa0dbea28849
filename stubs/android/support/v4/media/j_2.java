// Stand-in for support-media MediaBrowserCompat internal service connection (SDK not served): members called by android/support/v4/media/h_2.java
package android.support.v4.media;

public class j_2 {
}
