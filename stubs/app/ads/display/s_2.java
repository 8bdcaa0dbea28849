// Stand-in for an obfuscated SDK internal (Facebook SDK context holder; the library is not part of this build): members called by id/AppHelper.java
package app.ads.display;

import android.content.Context;

public final class s_2 {
    public static Context context;
    public static String applicationId;

    private s_2() {
    }

    public static Context a() {
        return context;
    }

    public static String b() {
        return applicationId;
    }
}
