/*
 * Singleton FlagSupplier that calls ca_2.b.a.e0() and then returns the Boolean read from ea_2.b;
 * unboxing throws NullPointerException if that read yields null.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.ca_2;
import com.google.android.gms.internal.measurement.ea_2;

import java.util.List;

public final class FlagSupplierBooleanB implements FlagSupplier {
    public static final FlagSupplierBooleanB INSTANCE = new FlagSupplierBooleanB();

    @Override
    public final Object getValue() {
        List list = Constants.list;
        ca_2.b.a.e0();
        return ((Boolean) ea_2.b.b()).booleanValue();
    }
}
