// Stand-in for an obfuscated Didomi consent SDK internal (SDK not served): members called by app/ui/listeners/MultiClickListener.java
package io.didomi.sdk;

import android.view.View;

public class od_2 {
    /** Click on a consent screen element; the stand-in SDK shows no consent screens, so there is nothing to act on. */
    public static void e(od_2 a, md_2.b b, View view) {
    }
}
