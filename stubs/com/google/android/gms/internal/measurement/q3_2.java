// Stand-in for a class the shrinker merged under this name in the measurement package (Glide 4 grouped bitmap map and image-type reader, measurement callback) (SDK not served): members called by app/media/ImageHolder.kt, ads/DataHolder.kt, androidx/room/MultiTaskRunnable.java and android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class q3_2 {
    public final int kind;
    public Object a;
    public Object b;
    public Object c;
    public final Map<Object, ArrayDeque<Object>> groups = new LinkedHashMap<>();
    public final List<Object> order = new ArrayList<>();

    public q3_2(int kind) {
        this.kind = kind;
    }

    public q3_2(Object a, Object b, int kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    /** Takes one value stored under key, or null. */
    public Object h(Object key) {
        ArrayDeque<Object> values = groups.get(key);
        return values == null ? null : values.poll();
    }

    /** Stores value under key. */
    public void q(Object key, Object value) {
        ArrayDeque<Object> values = groups.get(key);
        if (values == null) {
            values = new ArrayDeque<>();
            groups.put(key, values);
            order.add(key);
        }
        values.offer(value);
    }

    /** Takes one value from the most recently added key that still has values, or null. */
    public Object r() {
        for (int i = order.size() - 1; i >= 0; i--) {
            ArrayDeque<Object> values = groups.get(order.get(i));
            if (values != null && !values.isEmpty()) {
                return values.pollLast();
            }
        }
        return null;
    }

    /** The image type the parser in parser reads from the stored source; none is read here. */
    public com.bumptech.glide.load.resource.bitmap.ImageHeaderParser.ImageType l(Object parser) {
        return com.bumptech.glide.load.resource.bitmap.ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public String toString() {
        return "GroupedLinkedMap( " + groups + " )";
    }
}
