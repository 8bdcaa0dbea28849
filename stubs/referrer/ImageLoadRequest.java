// Stand-in for Firebase Analytics (measurement) internal, install referrer request (SDK not served): members called by android/support/v4/media/h_2.java
package referrer;

public class ImageLoadRequest {
    public Object helper;
    public Object packageName;
}
