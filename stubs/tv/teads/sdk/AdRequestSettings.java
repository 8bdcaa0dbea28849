// Stand-in for the Teads SDK ad request settings (SDK not served): only the type, passed to
// ads3/InReadPlacement.java requestAd and ad/placement/AdLoader.kt.
package tv.teads.sdk;

public class AdRequestSettings {
}
