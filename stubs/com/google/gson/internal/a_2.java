// Stand-in for Gson's internal generic array type (R8-renamed, private in gson 2.10.1): the
// canonical GenericArrayType built by app/util2/AppHelpers.kt canonicalize.
package com.google.gson.internal;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class a_2 implements GenericArrayType {
    private final Type componentType;

    public a_2(Type componentType) {
        // Keeps the component type as given, unlike Gson's class, which requires it to be non-null
        // and canonicalizes it first.
        this.componentType = componentType;
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GenericArrayType
                && componentType.equals(((GenericArrayType) other).getGenericComponentType());
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        return (componentType instanceof Class ? ((Class<?>) componentType).getName() : componentType.toString()) + "[]";
    }
}
