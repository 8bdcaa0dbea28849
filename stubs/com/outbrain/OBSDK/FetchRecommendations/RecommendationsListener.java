// Stand-in for com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener (Outbrain SDK, not
// served by the registry).
package com.outbrain.OBSDK.FetchRecommendations;

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;

public interface RecommendationsListener {
    void onOutbrainRecommendationsSuccess(OBRecommendationsResponse recommendations);

    void onOutbrainRecommendationsFailure(Exception e);
}
