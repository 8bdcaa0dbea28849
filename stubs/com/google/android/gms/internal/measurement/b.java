// Stand-in for Play services measurement internal event (SDK not served): members called by app/session/SessionController.kt, ads/DataHolder.kt and android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class b {
    public String a;
    public long timestamp;
    public Map<String, Object> params;

    public b(String name, long timestamp, Map<String, Object> params) {
        this.a = name;
        this.timestamp = timestamp;
        this.params = params == null ? new HashMap<>() : params;
    }

    @Override
    public b clone() {
        return new b(a, timestamp, new HashMap<>(params));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b)) {
            return false;
        }
        b event = (b) other;
        return timestamp == event.timestamp && Objects.equals(a, event.a) && params.equals(event.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, timestamp, params);
    }
}
