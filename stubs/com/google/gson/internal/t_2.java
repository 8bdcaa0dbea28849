// Stand-in for Gson internal allocator (anonymous class renamed by the shrinker, not in gson 2.10.1), no allocator available (SDK not served): members called by ads/DataHolder.kt
package com.google.gson.internal;

public class t_2 extends UnsafeAllocator {
    @Override
    public <T> T newInstance(Class<T> c) {
        throw new UnsupportedOperationException("Cannot allocate " + c);
    }
}
