// Stand-in for Firebase Analytics (measurement) internal, config store (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    public final Map<String, Object> configsByApp = new HashMap<>();
    public final Map<String, Object> evaluatorsByApp = new HashMap<>();
}
