// Stand-in for Gson's internal wildcard type (R8-renamed, private in gson 2.10.1): the canonical
// WildcardType built by app/util2/AppHelpers.kt canonicalize.
package com.google.gson.internal;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class c_2 implements WildcardType {
    private final Type[] upperBounds;
    private final Type[] lowerBounds;

    /**
     * Copies both arrays unchecked; Gson's class requires exactly one upper bound and at most one
     * lower bound, and canonicalizes them.
     */
    public c_2(Type[] upperBounds, Type[] lowerBounds) {
        this.upperBounds = upperBounds.clone();
        this.lowerBounds = lowerBounds.clone();
    }

    @Override
    public Type[] getUpperBounds() {
        return upperBounds.clone();
    }

    @Override
    public Type[] getLowerBounds() {
        return lowerBounds.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WildcardType && Arrays.equals(upperBounds, ((WildcardType) other).getUpperBounds())
                && Arrays.equals(lowerBounds, ((WildcardType) other).getLowerBounds());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(lowerBounds) ^ Arrays.hashCode(upperBounds);
    }

    @Override
    public String toString() {
        if (lowerBounds.length == 1) {
            return "? super " + name(lowerBounds[0]);
        }
        if (upperBounds.length == 1 && upperBounds[0] == Object.class) {
            return "?";
        }
        return "? extends " + name(upperBounds[0]);
    }

    private static String name(Type type) {
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }
}
