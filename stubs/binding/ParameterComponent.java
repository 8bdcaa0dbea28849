// Stand-in for an obfuscated SDK internal (Facebook SDK codeless event parameter; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package binding;

import org.json.JSONObject;

public class ParameterComponent {
    public final JSONObject json;

    public ParameterComponent(JSONObject json) {
        this.json = json;
    }
}
