/*
 * Compares two bundles by content: the sizes must match, then every key of the first must be
 * present in the second with an equal value, recursing into nested bundles and using
 * Objects.equals for any other value.
 */
package util;

import android.os.Bundle;

import java.util.Objects;
import java.util.Set;

/**
 * Bundle comparison: Bundle itself does not override equals.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Same keys with equal values; nested bundles are compared the same way. */
    public static boolean bundlesEqual(Bundle first, Bundle second) {
        if (first == second) {
            return true;
        }
        // Equal sizes plus every key of the first being found in the second mean the key sets are
        // the same, so a single loop over the first is enough.
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        Set<String> keys = first.keySet();
        for (String key : keys) {
            if (!second.containsKey(key)) {
                return false;
            }
            Object a = first.get(key);
            Object b = second.get(key);
            if (a instanceof Bundle && b instanceof Bundle) {
                if (!bundlesEqual((Bundle) a, (Bundle) b)) {
                    return false;
                }
            } else if (!Objects.equals(a, b)) {
                return false;
            }
        }
        return true;
    }
}
