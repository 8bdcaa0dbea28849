// Stand-in for an obfuscated SDK internal (Facebook SDK access token manager; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package display;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TokenManager {
    public static TokenManager instance;
    public final LocalBroadcastManager broadcastManager;
    public final TokenCache cache;

    public TokenManager(LocalBroadcastManager broadcastManager, TokenCache cache) {
        this.broadcastManager = broadcastManager;
        this.cache = cache;
    }
}
