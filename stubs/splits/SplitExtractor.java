// Stand-in for Play Core split install internal, split extractor (SDK not served): members called by ads/DataHolder.kt
package splits;

import com.google.firebase.crashlytics.internal.network.HttpGetRequest;
import java.util.Set;
import java.util.regex.Pattern;

public class SplitExtractor {
    public static final Pattern PATTERN = Pattern.compile("lib/([^/]+)/(.*\\.so)$");

    public void extract(SplitFile file, Set<String> entries, HttpGetRequest processor) {
    }
}
