// Stand-in for Mobile Ads SDK internal, ad settings preferences (SDK not served): members called by android/support/v4/media/h_2.java
package connection;

import android.content.SharedPreferences;
import com.google.android.gms.internal.ads.uq;
import java.util.Set;
import org.json.JSONObject;

public class ConnectionPrefs {
    public final Object lock = new Object();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean useHttps;
    public boolean contentUrlOptedOut;
    public String contentUrlHashes;
    public boolean gadIdless;
    public boolean contentVerticalOptedOut;
    public String contentVerticalHashes;
    public int versionCode;
    public uq appSettings = new uq(null, 0L);
    public long appLastBackgroundTimeMs;
    public int requestInSessionCount;
    public long firstAdRequestTimeMs;
    public Set<String> neverPoolSlots;
    public String displayCutout;
    public int appMeasurementNpa;
    public int sdAppMeasureNpa;
    public long sdAppMeasureNpaTs;
    public String inspectorInfo;
    public boolean linkedDevice;
    public String linkedAdUnit;
    public String gdprApplies;
    public String purposeConsents;
    public String tcString;
    public int hasConsentForCookies;
    public JSONObject nativeAdvancedSettings;
    public boolean loaded;

    public void onLoaded() {
        loaded = true;
    }
}
