// Stand-in for an obfuscated Didomi consent SDK internal (SDK not served): members called by app/ui/listeners/MultiClickListener.java
package io.didomi.sdk;

import android.view.View;

public class ei_2 {
    /** Click on a consent screen element; the stand-in SDK shows no consent screens, so there is nothing to act on. */
    public static void c(xh_2.a_2 a, th_2.c_2 b, View view) {
    }
}
