package ads.parcel;

/**
 * Told whether the viewability measurement session of an ad could start; type is 2 for a web view
 * ad, 1 otherwise.
 */
public interface AdLoadingTracker {
    void onSessionStarted(String vendorId, String scriptUrl);

    void onSessionFailed(Exception error, String vendorId, String scriptUrl, int type);
}
