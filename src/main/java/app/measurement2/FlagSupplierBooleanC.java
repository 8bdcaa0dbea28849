/*
 * Singleton FlagSupplier that calls p8_2.b.a.e0() and then returns the Boolean read from r8_2.a;
 * unboxing throws NullPointerException if that read yields null.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.p8_2;
import com.google.android.gms.internal.measurement.r8_2;

import java.util.List;

public final class FlagSupplierBooleanC implements FlagSupplier {
    public static final FlagSupplierBooleanC INSTANCE = new FlagSupplierBooleanC();

    @Override
    public final Object getValue() {
        List list = Constants.list;
        p8_2.b.a.e0();
        return ((Boolean) r8_2.a.b()).booleanValue();
    }
}
