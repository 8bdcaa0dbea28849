/*
 * Builds one of four objects on each call from nine injected providers. switchId chooses both the
 * target type and how each provider slot is read. Most slots are read through a(), but some are
 * cast to concrete classes (xu, cv, f00, d00, e00) and read through b() or fields. Wiring a
 * different ue1 into such a slot fails with ClassCastException. Nothing is cached here, so every
 * a() builds a new object from whatever the providers return at that moment.
 */
package ads3;

import android.content.Context;

import com.google.android.gms.internal.ads.a90;
import com.google.android.gms.internal.ads.ar0;
import com.google.android.gms.internal.ads.br0;
import com.google.android.gms.internal.ads.cv;
import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.e00;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.internal.ads.f00;
import com.google.android.gms.internal.ads.gg0;
import com.google.android.gms.internal.ads.h90;
import com.google.android.gms.internal.ads.hr;
import com.google.android.gms.internal.ads.ih0;
import com.google.android.gms.internal.ads.kh0;
import com.google.android.gms.internal.ads.ko0;
import com.google.android.gms.internal.ads.l7_2;
import com.google.android.gms.internal.ads.lk0;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.me0;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.mz;
import com.google.android.gms.internal.ads.o80;
import com.google.android.gms.internal.ads.oe1;
import com.google.android.gms.internal.ads.ta0;
import com.google.android.gms.internal.ads.to0;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.ads.u90;
import com.google.android.gms.internal.ads.ue1;
import com.google.android.gms.internal.ads.x70;
import com.google.android.gms.internal.ads.xu;
import com.google.android.gms.internal.ads.y90;
import com.google.android.gms.internal.measurement.r3_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements oe1 {
    /**
     * 0 builds an AdRequestLoader, 1 an x70, 2 an lk0, and every other value an ar0.
     */
    public final int switchId;
    public final ue1 provider1;
    public final ue1 provider2;
    public final ue1 provider3;
    public final ue1 provider4;
    public final ue1 provider5;
    public final ue1 provider6;
    public final ue1 provider7;
    public final ue1 provider8;
    public final ue1 provider9;

    public ServiceFactory(
            ue1 provider1,
            ue1 provider2,
            ue1 provider3,
            ue1 provider4,
            ue1 provider5,
            ue1 provider6,
            ue1 provider7,
            ue1 provider8,
            ue1 provider9,
            int switchId) {
        this.switchId = switchId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
    }

    @Override
    public final Object a() {
        switch (switchId) {
            case 0: {
                tu tuInstance = (tu) provider1.a();
                // Slot 2 must be an xu here; the context comes from its b(), not a().
                Context context = ((xu) provider2).b();
                l7_2 l7 = (l7_2) provider3.a();
                to0 to = (to0) provider4.a();
                // The lr argument comes from the static mr.a, which is first passed to r3_2.u,
                // rather than from a provider slot.
                lr lrInstance = mr.a;
                r3_2.u(lrInstance);
                return new AdRequestLoader(
                        tuInstance,
                        context,
                        l7,
                        to,
                        lrInstance,
                        (ScheduledExecutorService) provider6.a(),
                        (y90) provider7.a(),
                        (br0) provider8.a(),
                        ((cv) provider9).b());
            }

            case 1:
                // Slot 1 is read through f00's b(); the other eight slots through a(), cast to the
                // constructor's parameter types in order.
                return new x70(
                        ((f00) provider1).b(),
                        (Executor) provider2.a(),
                        (a90) provider3.a(),
                        (Context) provider4.a(),
                        (u90) provider5.a(),
                        (eq0) provider6.a(),
                        (br0) provider7.a(),
                        (me0) provider8.a(),
                        (o80) provider9.a());

            case 2: {
                // As in case 0, the lr comes from mr.a; slot 6 is cast to f00 and read through
                // b().
                lr lrInstance = mr.a;
                r3_2.u(lrInstance);
                return new lk0(
                        lrInstance,
                        (ScheduledExecutorService) provider2.a(),
                        (String) provider3.a(),
                        (kh0) provider4.a(),
                        (Context) provider5.a(),
                        ((f00) provider6).b(),
                        (ih0) provider7.a(),
                        (h90) provider8.a(),
                        (ta0) provider9.a());
            }

            default: {
                // The third argument is reached by a chain: d00's field a, its a() cast to mz,
                // then fields b and e. Slot 6 is read through e00's field a and its d, and slot 8
                // is cast to ServiceComponent.
                gg0 gg = (gg0) provider1.a();
                hr hrInstance = ((cv) provider2).b();
                String providedValue = ((mz) ((d00) provider3).a.a()).b.e;
                r3_2.u(providedValue);
                return new ar0(
                        gg,
                        hrInstance,
                        providedValue,
                        (String) provider4.a(),
                        (Context) provider5.a(),
                        ((e00) provider6).a.d,
                        (ko0) provider7.a(),
                        (dagger.hilt.android.components.ServiceComponent) provider8.a(),
                        (l7_2) provider9.a());
            }
        }
    }
}
