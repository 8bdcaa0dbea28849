// Stand-in for Firebase Analytics (measurement) internal, job service (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

import android.app.job.JobParameters;

public interface JobServiceHost {
    void finishJob(JobParameters params);
}
