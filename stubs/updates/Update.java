// Stand-in for ExoPlayer decoder counters (bundled in an ads SDK) (SDK not served): members called by app/session/SessionController.kt
package updates;

public class Update {
    public void prepare() {
    }
}
