/*
 * Holds mutable per-ad settings. The defaults are five retries, disabled, autoplay on and skipping
 * off, and the constructor sets only the label.
 */
package vast;

import java.util.ArrayList;
import java.util.List;

import ads.parcel.AdCallbackExecutor;

public final class AdOptions {

    public int maxRetries = 5;
    public String label = null;
    public boolean enabled = false;
    public boolean autoplay = true;
    public boolean skipEnabled = false;
    public List listeners = new ArrayList();
    public androidx.constraintlayout.core.state.a_2 adState = null;
    public AdCallbackExecutor adHost = null;

    public AdOptions(String s) {
        label = s;
    }
}
