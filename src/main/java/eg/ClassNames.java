package eg;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

/**
 * JVM descriptors of classes, as kotlin-reflect writes them.
 */
public final class ClassNames {
    private ClassNames() {
    }

    public static String describe(Class<?> type) {
        return ReflectClassUtilKt.getDesc(type);
    }
}
