// Stand-in for Firebase Analytics (measurement) internal, web view holder (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

public class WebViewHolder {
    public Object webView;
}
