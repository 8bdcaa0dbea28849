/*
 * Receives a loaded ad response or the exception that ended loading.
 */
package ad.mediation2;

public interface AdLoadListener {
    void onAdLoaded(AdResponse ad);

    void onAdFailed(Exception ex);
}
