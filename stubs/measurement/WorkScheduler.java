// Stand-in for Firebase Analytics (measurement) internal, worker scheduler (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

public class WorkScheduler {
    public void checkOnWorkerThread() {
    }
}
