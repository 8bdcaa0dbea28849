// Stand-in for an obfuscated SDK internal (Facebook SDK reflection helpers; the library is not part of this build): members called by id/AppHelper.java
package com.bumptech.glide;

import java.lang.reflect.Method;

public final class d_2 {
    private d_2() {
    }

    /** The public method, or null when the class has none of that name and parameters. */
    public static Method g(Class type, String name, Class... parameterTypes) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Calls the method on target (null for a static one); null when the call fails. */
    public static Object l(Class type, Object target, Method method, Object... args) {
        if (target != null && !type.isInstance(target)) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
