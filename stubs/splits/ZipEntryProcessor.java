// Stand-in for Play Core split install internal, zip entry processor (SDK not served): members called by ads/DataHolder.kt
package splits;

import java.util.HashSet;
import java.util.zip.ZipFile;

public interface ZipEntryProcessor {
    void collectClassNames(ZipFile file, HashSet<String> set);
}
