/*
 * Produces the result of a signal request. It takes a client from the first provider and calls b
 * with the config's b() and xp0.GENERATE_SIGNALS. It then chains p with a SignalTransform, then u
 * with a count in seconds read from a client flag, and returns what g() gives.
 */
package ads3;

import com.google.android.gms.internal.ads.gd_2;
import com.google.android.gms.internal.ads.ld_2;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.mi0;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.oe1;
import com.google.android.gms.internal.ads.u4_2;
import com.google.android.gms.internal.ads.ub0;
import com.google.android.gms.internal.ads.ue1;
import com.google.android.gms.internal.ads.vp0;
import com.google.android.gms.internal.ads.wz;
import com.google.android.gms.internal.ads.xp0;
import com.google.android.gms.internal.ads.yl0;
import com.google.android.gms.internal.ads.yp0;
import com.google.android.gms.internal.measurement.r3_2;

import java.util.concurrent.TimeUnit;

import settings.ClientSettings;
import signals.SignalTransform;

public final class SignalsSupplier implements oe1 {
    public final ue1 clientProvider;
    public final ue1 signalsFactory;
    public final ue1 configProvider;

    public SignalsSupplier(ue1 clientProvider, ue1 signalsFactory, wz configProvider) {
        this.clientProvider = clientProvider;
        this.signalsFactory = signalsFactory;
        this.configProvider = configProvider;
    }

    @Override
    public final Object a() {
        vp0 client = (yp0) this.clientProvider.a();
        // Slot 2 must be a SignalsFactory: the transform is built inline from its contextProvider,
        // the same way SignalsFactory.a() builds it, instead of calling that a().
        SignalsFactory signalsFactory = (SignalsFactory) this.signalsFactory;
        lr lrInstance = mr.a;
        r3_2.u(lrInstance);
        yl0 yl = ((ub0) signalsFactory.contextProvider).a();
        SignalTransform transform = new SignalTransform(1, lrInstance, yl);
        u4_2 config = ((wz) this.configProvider).a();
        mi0 mi = client.b(config.b(), xp0.GENERATE_SIGNALS).p(transform);
        gd_2 timeoutFlag = ld_2.y4;
        // Flag ld_2.y4 is read on every call and must hold an Integer; its value is passed as the
        // amount of TimeUnit.SECONDS.
        return mi.u(((Integer) ClientSettings.shared.flags.a(timeoutFlag)).intValue(), TimeUnit.SECONDS).g();
    }
}
