// Stand-in for an obfuscated SDK internal (Facebook SDK codeless event binding; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package binding;

import java.util.List;

public class EventBinding {
    public final String eventName;
    public final ActionMethod method;
    public final ActionType type;
    public final String appVersion;
    public final List path;
    public final List parameters;
    public final String componentId;
    public final String pathType;
    public final String activityName;

    public EventBinding(String eventName, ActionMethod method, ActionType type, String appVersion, List path, List parameters,
            String componentId, String pathType, String activityName) {
        this.eventName = eventName;
        this.method = method;
        this.type = type;
        this.appVersion = appVersion;
        this.path = path;
        this.parameters = parameters;
        this.componentId = componentId;
        this.pathType = pathType;
        this.activityName = activityName;
    }
}
