// Stand-in for an obfuscated SDK internal (Facebook SDK current activity reference; the library is not part of this build): members called by id/AppHelper.java
package b1;

import java.lang.ref.WeakReference;

public final class f_2 {
    public static WeakReference<?> a;

    private f_2() {
    }
}
