// Stand-in for an obfuscated Didomi consent SDK internal (SDK not served): members called by app/ui/listeners/MultiClickListener.java
package io.didomi.sdk;

import android.view.View;

public class ie_2 {
    /** Click on a consent screen element; the stand-in SDK shows no consent screens, so there is nothing to act on. */
    public static void b(de_2.a_2 a, dd_2.e_2 b, View view) {
    }
}
