/*
 * Each a() builds a new SignalTransform from the constant 1, the static mr.a after r3_2.u, and the
 * yl0 from the context provider.
 */
package ads3;

import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.oe1;
import com.google.android.gms.internal.ads.ub0;
import com.google.android.gms.internal.ads.ue1;
import com.google.android.gms.internal.ads.yl0;
import com.google.android.gms.internal.measurement.r3_2;

import signals.SignalTransform;

public final class SignalsFactory implements oe1 {
    public final ue1 contextProvider;

    /**
     * Takes a ub0 because a() casts the field back to ub0; SignalsSupplier also reads this field
     * directly.
     */
    public SignalsFactory(ub0 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object a() {
        lr lrInstance = mr.a;
        r3_2.u(lrInstance);
        yl0 yl = ((ub0) this.contextProvider).a();
        return new SignalTransform(1, lrInstance, yl);
    }
}
