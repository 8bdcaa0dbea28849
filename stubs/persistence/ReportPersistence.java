// Stand-in for Firebase Crashlytics internal, report persistence (SDK not served): members called by app/connection2/MultiTask.java
package persistence;

import java.io.File;
import java.util.List;

public class ReportPersistence {
    public final FileStore fileStore = new FileStore();

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
