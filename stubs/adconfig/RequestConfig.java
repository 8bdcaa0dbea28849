// Stand-in for the Mobile Ads request configuration (SDK not served): the global values read by
// app/helpers/SharedHelpers.java; -1 means unspecified.
package adconfig;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfig {
    public final List<String> testDeviceIds = new ArrayList<>();
    public int tagForChildDirected = -1;
    public int tagForUnderAge = -1;
    public String maxContentRating;
}
