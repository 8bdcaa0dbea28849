// Stand-in for Play Core split install internal, split file names (SDK not served): members called by android/support/v4/media/h_2.java
package files;

import java.io.File;

public final class FileNames {
    private FileNames() {
    }

    /** The file name without its extension. */
    public static String splitName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
