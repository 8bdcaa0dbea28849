// Stand-in for Mobile Ads SDK internal, flag values (SDK not served): members called by app/connection2/MultiTask.java
package common;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public final Flags flags = new Flags();

    public static class Flags {
        public final Map<Object, Object> values = new HashMap<>();

        /** The value set for key, or false when none is set. */
        public Object get(Object key) {
            Object value = values.get(key);
            return value != null ? value : Boolean.FALSE;
        }
    }
}
