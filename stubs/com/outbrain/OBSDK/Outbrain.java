// Stand-in for com.outbrain.OBSDK.Outbrain (Outbrain SDK, not served by the registry): every
// request answers with no recommendation. Only the members the app uses.
package com.outbrain.OBSDK;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;

public class Outbrain {

    public static void fetchRecommendations(OBRequest request, RecommendationsListener listener) {
        listener.onOutbrainRecommendationsSuccess(new OBRecommendationsResponse());
    }

    public static String getUrl(OBRecommendation recommendation) {
        return recommendation.getUrl();
    }
}
