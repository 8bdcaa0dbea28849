package sf;

import kotlin.reflect.jvm.internal.RuntimeTypeMapper;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

/**
 * JVM signatures of functions and properties, as kotlin-reflect maps them. Written in Java
 * because the mapper is internal to kotlin-reflect.
 */
public final class ForegroundAppModel {
    private ForegroundAppModel() {
    }

    public static String describe(CallableDescriptor descriptor) {
        return RuntimeTypeMapper.INSTANCE.mapSignature((FunctionDescriptor) descriptor).asString();
    }

    public static String describeProperty(PropertyDescriptor descriptor) {
        return RuntimeTypeMapper.INSTANCE.mapPropertySignature(descriptor).asString();
    }
}
