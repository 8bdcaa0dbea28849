/*
 * Singleton FlagSupplier that calls k7.b.e0() and returns the Long read from m7_2.z as an Integer.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.k7;
import com.google.android.gms.internal.measurement.m7_2;

import java.util.List;

public final class FlagSupplierInt implements FlagSupplier {
    public static final FlagSupplierInt INSTANCE = new FlagSupplierInt();

    @Override
    public final Object getValue() {
        List list = Constants.list;
        k7.b.e0();
        // The narrowing cast keeps only the low 32 bits, so 4294967297L becomes 1.
        return Integer.valueOf((int) ((long) ((Long) m7_2.z.b()).longValue()));
    }
}
