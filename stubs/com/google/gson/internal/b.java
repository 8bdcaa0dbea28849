// Stand-in for Gson's internal parameterized type (R8-renamed, private in gson 2.10.1): the
// canonical ParameterizedType built by app/util2/AppHelpers.kt canonicalize.
package com.google.gson.internal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class b implements ParameterizedType {
    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    public b(Type ownerType, Type rawType, Type[] typeArguments) {
        // Stores owner, raw type and arguments as given; Gson's class checks them (no null or
        // primitive argument) and canonicalizes the owner and each argument.
        this.ownerType = ownerType;
        this.rawType = rawType;
        this.typeArguments = typeArguments.clone();
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) other;
        return Objects.equals(ownerType, that.getOwnerType()) && rawType.equals(that.getRawType())
                && Arrays.equals(typeArguments, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ Objects.hashCode(ownerType);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(rawType instanceof Class ? ((Class<?>) rawType).getName() : rawType.toString());
        if (typeArguments.length == 0) {
            return builder.toString();
        }
        builder.append('<');
        for (int i = 0; i < typeArguments.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Type argument = typeArguments[i];
            builder.append(argument instanceof Class ? ((Class<?>) argument).getName() : argument.toString());
        }
        return builder.append('>').toString();
    }
}
