package sf;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * The Kotlin class of a Java class.
 */
public final class ClassResolver {
    private ClassResolver() {
    }

    public static KClass<?> resolve(Class<?> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
