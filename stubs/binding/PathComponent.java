// Stand-in for an obfuscated SDK internal (Facebook SDK codeless view path element; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package binding;

import org.json.JSONObject;

public class PathComponent {
    public final JSONObject json;

    public PathComponent(JSONObject json) {
        this.json = json;
    }
}
