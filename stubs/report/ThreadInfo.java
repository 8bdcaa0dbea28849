// Stand-in for Firebase Crashlytics internal, report thread (SDK not served): members called by ads/DataHolder.kt
package report;

public class ThreadInfo {
    public final String name;
    public final Integer importance;
    public final FrameList frames;

    public ThreadInfo(String name, Integer importance, FrameList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
