// Stand-in for an obfuscated SDK internal (Glide 4 GIF drawable; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package gif;

public class AnimatedDrawable {
    public final State state = new State();

    public static final class State {
        public final FrameLoader frameLoader = new FrameLoader();
    }

    public static final class FrameLoader {
        public Object decoder;
    }
}
