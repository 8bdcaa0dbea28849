// Stand-in for a Mobile Ads SDK internal (SDK not served): the data of an ad request that
// app/helpers/SharedHelpers.java turns into an AdRequestParcel. Defaults are those of an empty request.
package adrequest;

import android.os.Bundle;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class AdRequestData {
    public Date birthday;
    public int gender = -1;
    public final Set<String> keywords = new HashSet<>();
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
    public final Bundle customTargeting = new Bundle();
    public final Set<String> categoryExclusions = new HashSet<>();
    public final Set<String> neighboringUrls = new HashSet<>();
    public boolean designedForFamilies;
    public int tagForChildDirected = -1;
    public int httpTimeout = 60000;
}
