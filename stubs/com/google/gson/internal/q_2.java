// Stand-in for Gson internal allocator (anonymous class renamed by the shrinker, not in gson 2.10.1), Unsafe.allocateInstance (SDK not served): members called by ads/DataHolder.kt
package com.google.gson.internal;

import java.lang.reflect.Method;

public class q_2 extends UnsafeAllocator {
    public final Object unsafe;
    public final Method allocateInstance;

    public q_2(Object unsafe, Method allocateInstance) {
        this.unsafe = unsafe;
        this.allocateInstance = allocateInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        return (T) allocateInstance.invoke(unsafe, c);
    }
}
