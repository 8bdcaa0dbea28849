// Stand-in for Firebase Crashlytics internal, file store (SDK not served): members called by app/connection2/MultiTask.java
package persistence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileStore {
    public Object reportsDir;
    public Object secondaryReportsDir;
    public Object tertiaryReportsDir;

    public static <T> List<T> safeList(T[] items) {
        return items == null ? new ArrayList<>() : Arrays.asList(items);
    }
}
