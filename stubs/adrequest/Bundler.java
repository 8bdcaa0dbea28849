// Stand-in for Mobile Ads SDK internal, request extras bundler (SDK not served): members called by android/support/v4/media/h_2.java
package adrequest;

import android.os.Bundle;

public class Bundler {
    public final int kind;
    public final Bundle extras = new Bundle();

    public Bundler(int kind) {
        this.kind = kind;
    }

    public void putExtras(Bundle extras) {
        this.extras.putAll(extras);
    }
}
