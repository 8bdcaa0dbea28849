// Stand-in for Play Core split install internal, split file store (SDK not served): members called by android/support/v4/media/h_2.java
package splitfiles;

import java.io.File;
import java.io.IOException;

public class SplitFileStore {
    public final File baseDir;

    public SplitFileStore(File baseDir) {
        this.baseDir = baseDir;
    }

    public File getBaseDir() throws IOException {
        return baseDir;
    }

    public static void ensureDir(File dir) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Unable to create directory: " + dir.getAbsolutePath());
        }
    }

    public static File resolve(File dir, String name) throws IOException {
        return new File(dir, name);
    }
}
