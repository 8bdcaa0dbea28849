package ads.player;

import com.google.android.gms.internal.ads.el0;

/**
 * Single-method callback that receives an el0 result.
 */
public interface ResultCallback {
    void onResult(el0 result);
}
