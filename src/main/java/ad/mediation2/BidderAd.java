/*
 * Ad data parsed from a JSON element, rejected with JSONException when bidderName is absent or
 * empty, since optString defaults to empty.
 */
package ad.mediation2;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidderAd extends AdData {

    public BidderAd(JSONObject json) throws JSONException {
        if (json.optString("bidderName", "").isEmpty()) {
            throw new JSONException("Missing required bidderName in ad element");
        }
    }
}
