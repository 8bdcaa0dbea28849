/*
 * Implements q2_2 on top of a j1_2 measurement object. The query methods a, b, d and e return the
 * matching j1_2 call's result directly. The other void methods, c, f, g, h and v, wrap their
 * arguments with measurement in a new task object and pass it to measurement.b. The four String
 * methods, g0, i0, t and u, call e_2.r with a new g0_2, an int code and a long.
 */
package app.analytics;

import android.os.Bundle;

import androidx.fragment.app.e_2;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.x0_2;

import java.util.List;
import java.util.Map;

import app.measurement2.q2_2;

public final class AnalyticsBridge implements q2_2 {

    public final j1_2 measurement;

    public AnalyticsBridge(j1_2 measurement) {
        this.measurement = measurement;
    }

    @Override
    public final long a() {
        return measurement.d();
    }

    @Override
    public final List b(String str, String str2) {
        return measurement.f(str, str2);
    }

    @Override
    public final void c(Bundle bundle, String str, String str2) {
        // getClass() is called only for its side effect: it throws NullPointerException if
        // measurement is null, before any task is built.
        measurement.getClass();
        measurement.b(new u0_2(measurement, str, str2, bundle, 0));
    }

    @Override
    public final Map d(String str, String str2, boolean z) {
        return measurement.g(str, str2, z);
    }

    @Override
    public final int e(String str) {
        return measurement.c(str);
    }

    @Override
    public final void f(Bundle bundle) {
        measurement.getClass();
        measurement.b(new t0_2(measurement, bundle, 0));
    }

    @Override
    public final void g(String str) {
        measurement.getClass();
        // g and v build the same x0_2 and differ only in the last argument: 1 here, 0 in v.
        measurement.b(new x0_2(measurement, str, 1));
    }

    @Override
    public final String g0() {
        measurement.getClass();
        // g0 passes code 1 with 50L. i0, t and u pass codes 3, 4 and 0, each with 500L.
        return e_2.r(measurement, new g0_2(), 1, 50L);
    }

    @Override
    public final void h(Bundle bundle, String str, String str2) {
        measurement.getClass();
        measurement.b(new d1_2(measurement, str, str2, bundle));
    }

    @Override
    public final String i0() {
        measurement.getClass();
        return e_2.r(measurement, new g0_2(), 3, 500L);
    }

    @Override
    public final String t() {
        measurement.getClass();
        return e_2.r(measurement, new g0_2(), 4, 500L);
    }

    @Override
    public final String u() {
        measurement.getClass();
        return e_2.r(measurement, new g0_2(), 0, 500L);
    }

    @Override
    public final void v(String str) {
        measurement.getClass();
        measurement.b(new x0_2(measurement, str, 0));
    }
}
