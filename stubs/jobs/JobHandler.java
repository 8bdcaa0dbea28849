// Stand-in for Firebase Analytics (measurement) internal, job service handler (SDK not served): members called by android/support/v4/media/h_2.java
package jobs;

public class JobHandler {
    public Object service;
}
