// Stand-in for Teads SDK internal, video layer host (SDK not served): members called by android/support/v4/media/h_2.java
package adplayer;

public class VideoLayerHost {
    public AdView adView;

    public static class AdView {
        public WebViewContainer webContainer;
    }
}
