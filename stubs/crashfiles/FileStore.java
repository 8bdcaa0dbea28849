// Stand-in for Firebase Crashlytics file store (SDK not served): members called by app/session/SessionController.kt
package crashfiles;

import java.io.File;

public class FileStore {
    public final File root;

    public FileStore(File root) {
        this.root = root;
    }
}
