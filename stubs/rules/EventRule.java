// Stand-in for an obfuscated SDK internal (Facebook SDK event parameter rule; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package rules;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventRule {
    public static final CopyOnWriteArraySet rules = new CopyOnWriteArraySet();
    public final String key;
    public final List keys;
    public final String value;

    public EventRule(String key, List keys, String value) {
        this.key = key;
        this.keys = keys;
        this.value = value;
    }
}
