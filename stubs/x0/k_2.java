// Stand-in for an obfuscated SDK internal (Facebook SDK app events logger; the library is not part of this build): members called by id/AppHelper.java
package x0;

import android.content.Context;
import android.os.Bundle;

public class k_2 {
    public k_2(Context context, String applicationId) {
    }

    public void a(Bundle parameters, String eventName) {
    }
}
