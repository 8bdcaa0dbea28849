// Stand-in for Firebase Crashlytics internal, crash report controller (SDK not served): members called by app/connection2/MultiTask.java
package crashreports;

import java.io.FilenameFilter;
import tasks.TaskCompletionSource;

public class CrashReportController {
    public static final FilenameFilter reportFileFilter = (dir, name) -> true;

    public final Files crashFiles = new Files();
    public final ReportManager reportManager = new ReportManager();
    public final TaskCompletionSource reportsHandled = new TaskCompletionSource();
    public final DataCollection dataCollection = new DataCollection();
    public final Worker backgroundWorker = new Worker();

    public static void process(CrashReportController controller, String sessionId) {
    }

    public static class Files {
        public Object rootDir;
    }

    public static class ReportManager {
        public Object persistence;
    }

    public static class DataCollection {
        public Object collectionEnabledSource = new TaskCompletionSource();
    }

    public static class Worker {
        public Object executor;
    }
}
