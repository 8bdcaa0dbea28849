/*
 * MediationAdManager subclass built from a context, passing null as the parent constructor's
 * second argument.
 */
package ad.mediation2;

import android.content.Context;

import ad.mediation.MediationAdManager;
import java.lang.ref.WeakReference;

public final class WeakAdView extends MediationAdManager {
    public WeakAdView(Context context, AdResponse adResponse) {
        super(context, null);
        new WeakReference(adResponse);
    }
}
