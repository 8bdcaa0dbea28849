// Stand-in for an obfuscated Didomi consent SDK internal (SDK not served): members called by app/ui/listeners/MultiClickListener.java
package io.didomi.sdk;

import android.view.View;

public class lf_2 {
    /** Click on a consent screen element; the stand-in SDK shows no consent screens, so there is nothing to act on. */
    public static void c(hf_2.a_2 a, sf_2.d_2 b, View view) {
    }
}
