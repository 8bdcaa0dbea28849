// Stand-in for an obfuscated SDK internal (Facebook SDK billing parameters wrapper; the library is not part of this build): members called by id/AppHelper.java
package d1;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public final class l_2 {
    public static final AtomicBoolean h = new AtomicBoolean(false);
    public static l_2 g;

    public final Class a;
    public final Class b;
    public final Method c;
    public final Method d;
    public final Method e;
    public final Method f;

    public l_2(Class paramsClass, Class builderClass, Method newBuilder, Method setType, Method setSkusList, Method build) {
        this.a = paramsClass;
        this.b = builderClass;
        this.c = newBuilder;
        this.d = setType;
        this.e = setSkusList;
        this.f = build;
    }
}
