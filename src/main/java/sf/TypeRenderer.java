package sf;

import kotlin.reflect.KType;
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer;

/**
 * Renders a type the way kotlin-reflect's messages show it. Written in Java because the renderer
 * is internal to kotlin-reflect.
 */
public final class TypeRenderer {
    private TypeRenderer() {
    }

    public static String renderType(KType type) {
        return ReflectionObjectRenderer.INSTANCE.renderType(type);
    }
}
