package ads.player;

import ad.mediation2.AdData;

/**
 * Told how an ad call of an {@link AdView} ended.
 */
public interface AdCallback {
    void onElementLoaded(AdData element);

    void onFailure(Exception error);
}
