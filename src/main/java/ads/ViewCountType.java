/*
 * Single-constant enum for a view-count type, with a lowercase string form and a case-insensitive
 * parser.
 */
package ads;

import java.util.Arrays;
import java.util.List;

public enum ViewCountType {
    VIEWCOUNT;

    public static final List viewCountOnly = Arrays.asList(new ViewCountType[]{VIEWCOUNT});
    public static final List emptyValues = Arrays.asList(new ViewCountType[0]);
    public static final List viewCountList = Arrays.asList(new ViewCountType[]{VIEWCOUNT});
    public static final List viewCountDefaults = Arrays.asList(new ViewCountType[]{VIEWCOUNT});

    /**
     * Each pass returns the current constant whenever str equals "viewcount" ignoring case, so
     * "ViewCount" gives VIEWCOUNT. Any other text, or null, gives null.
     */
    public static ViewCountType fromString(String str) {
        for (ViewCountType viewCountType : values()) {
            if ("viewcount".equalsIgnoreCase(str)) {
                return viewCountType;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return "viewcount";
    }
}
