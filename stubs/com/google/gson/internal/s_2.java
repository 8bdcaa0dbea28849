// Stand-in for Gson internal allocator (anonymous class renamed by the shrinker, not in gson 2.10.1), ObjectInputStream.newInstance (SDK not served): members called by ads/DataHolder.kt
package com.google.gson.internal;

import java.lang.reflect.Method;

public class s_2 extends UnsafeAllocator {
    public final Method newInstance;

    public s_2(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        return (T) newInstance.invoke(null, c, Object.class);
    }
}
