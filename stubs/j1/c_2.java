// Stand-in for an obfuscated SDK internal (Facebook SDK suggested event names; the library is not part of this build): members called by id/AppHelper.java
package j1;

import java.util.HashSet;
import java.util.Set;

public final class c_2 {
    public static final Set<String> b = new HashSet<>();
    public static final Set<String> c = new HashSet<>();

    private c_2() {
    }
}
