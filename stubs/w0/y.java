// Stand-in for an obfuscated SDK internal (Facebook SDK graph request; the library is not part of this build): members called by id/AppHelper.java
package w0;

import android.os.Bundle;

public class y {
    public static String j = "";
    public Bundle d;

    /** Sends the request; there is no graph server here. */
    public void c() {
    }
}
