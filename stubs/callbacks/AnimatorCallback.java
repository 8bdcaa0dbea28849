// Stand-in for Teads SDK internal, callback holding its target (SDK not served): members called by android/support/v4/media/h_2.java
package callbacks;

public class AnimatorCallback {
    public Object target;
}
