// Stand-in for Gson internal allocator (anonymous class renamed by the shrinker, not in gson 2.10.1), ObjectStreamClass.newInstance (SDK not served): members called by ads/DataHolder.kt
package com.google.gson.internal;

import java.lang.reflect.Method;

public class r_2 extends UnsafeAllocator {
    public final int constructorId;
    public final Method newInstance;

    public r_2(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        return (T) newInstance.invoke(null, c, constructorId);
    }
}
