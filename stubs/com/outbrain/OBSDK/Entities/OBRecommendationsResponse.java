// Stand-in for com.outbrain.OBSDK.Entities.OBRecommendationsResponse (Outbrain SDK, not served by
// the registry). Only the members the app uses.
package com.outbrain.OBSDK.Entities;

import java.util.ArrayList;

public class OBRecommendationsResponse {

    private final ArrayList<OBRecommendation> all = new ArrayList<>();

    public ArrayList<OBRecommendation> getAll() {
        return all;
    }
}
