/*
 * Resolves a value from its source according to kind. Kinds 0 to 2 require a NativePlacement
 * source and derive the result from its placementId: a ua_2 constant, the lower-cased id, or a
 * one-element set holding it. Any other kind treats the source as a ue1 and wraps the y90 its a()
 * returns in a new PairCache. Each call recomputes the result from the source.
 */
package ads3;

import com.google.android.gms.internal.ads.oe1;
import com.google.android.gms.internal.ads.ua_2;
import com.google.android.gms.internal.ads.ue1;
import com.google.android.gms.internal.ads.y90;
import com.google.android.gms.internal.measurement.r3_2;

import java.util.HashSet;
import java.util.Locale;

public final class AdFormatResolver implements oe1 {
    public final int kind;
    public final Object source;

    public AdFormatResolver(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object a() {
        int indexOf;
        switch (this.kind) {
            case 0:
                String format = ((NativePlacement) this.source).placementId;
                // Matching is exact and case-sensitive. "NATIVE" gives 2 and ends as
                // ua_2.AD_LOADER, while "native" gives -1 and ends as AD_INITIATER_UNSPECIFIED. A
                // null placementId throws NullPointerException at this switch.
                switch (format) {
                    case "BANNER":
                        indexOf = 0;
                        break;
                    case "INTERSTITIAL":
                        indexOf = 1;
                        break;
                    case "NATIVE":
                        indexOf = 2;
                        break;
                    case "REWARDED":
                        indexOf = 3;
                        break;
                    default:
                        indexOf = -1;
                        break;
                }
                return indexOf != 0 ? indexOf != 1 ? indexOf != 2 ? indexOf != 3 ? ua_2.AD_INITIATER_UNSPECIFIED : ua_2.REWARD_BASED_VIDEO_AD : ua_2.AD_LOADER : ua_2.INTERSTITIAL : ua_2.BANNER;
            case 1:
                String placementId = ((NativePlacement) this.source).placementId;
                // Locale.ROOT keeps lower-casing the same on every device locale, so the same id
                // always yields the same key.
                String lowerCase = placementId.toLowerCase(Locale.ROOT);
                r3_2.u(lowerCase);
                return lowerCase;
            case 2:
                NativePlacement nativePlacement = (NativePlacement) this.source;
                HashSet hashSet = new HashSet();
                hashSet.add(nativePlacement.placementId.toLowerCase(Locale.ROOT));
                return hashSet;
            default:
                return new PairCache((y90) ((ue1) this.source).a());
        }
    }
}
