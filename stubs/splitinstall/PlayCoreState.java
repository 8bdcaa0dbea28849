// Stand-in for Play Core split install internal, session state (SDK not served): members called by app/connection2/MultiTask.java and android/support/v4/media/h_2.java
package splitinstall;

public class PlayCoreState {
    public int sessionId;
}
