// Stand-in for Firebase Analytics (measurement) internal, log channel (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

public class LogChannel {
    public void log(Object... values) {
    }
}
