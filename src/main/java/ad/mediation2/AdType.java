/*
 * Ad formats keyed by integer code; fromCode(3) gives NATIVE, and any unlisted code, such as 7,
 * gives UNKNOWN.
 */
package ad.mediation2;

import java.util.HashMap;

public enum AdType {

    UNKNOWN(-1),
    BANNER(0),
    INTERSTITIAL(1),
    REWARDED_VIDEO(2),
    NATIVE(3);

    public static final HashMap typesByCode = new HashMap();

    static {
        AdType[] adTypes = AdType.values();
        for (AdType type : adTypes) {
            typesByCode.put(type.code, type);
        }
    }

    public final int code;

    AdType(int c) {
        this.code = c;
    }

    public static AdType fromCode(int adType) {
        AdType type = (AdType) typesByCode.get(adType);
        if (type == null) {
            type = UNKNOWN;
        }
        return type;
    }
}
