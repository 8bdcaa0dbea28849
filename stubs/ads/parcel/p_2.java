// Stand-in for an obfuscated SDK internal (Mobile Ads flag registry, shrunk into package ads.parcel; the library is not part of this build): members called by id/SdkLogger.java
package ads.parcel;

import com.google.android.gms.internal.ads.gd_2;

public final class p_2 {
    public static final p_2 d = new p_2();

    public final Flags c = new Flags();

    public static final class Flags {
        /** The value of a flag: with no remote flags, its default. */
        public Object a(gd_2 flag) {
            return flag.defaultValue;
        }
    }
}
