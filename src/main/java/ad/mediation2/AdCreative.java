/*
 * Holds one creative's bidder name, ad type, height, text affixes, params, tags and child
 * mediation ads, and exposes them through AdInfo, answering getCreative with itself.
 */
package ad.mediation2;

import ads.MediationAd;
import java.util.ArrayList;
import java.util.HashMap;

public final class AdCreative implements AdInfo {
    public String bidderName;
    public String prefix;
    public String suffix;
    public HashMap params;
    public ArrayList tags;
    public int height;
    public AdType adType;
    public MediationAd[] children;

    /**
     * Starts with empty prefix and suffix and the UNKNOWN type; height stays 0 because it is never
     * assigned here.
     */
    public AdCreative() {
        this.prefix = "";
        this.suffix = "";
        this.adType = AdType.UNKNOWN;
        this.tags = null;
        this.bidderName = null;
    }

    @Override
    public final String getBidderName() {
        return this.bidderName;
    }

    @Override
    public final AdType getAdType() {
        return this.adType;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final com.bumptech.glide.GenericRequestBuilder getImageRequest() {
        return null;
    }

    @Override
    public final HashMap getParams() {
        return null;
    }

    /**
     * Returns this instance, so callers holding an AdInfo reach the concrete creative without a
     * cast.
     */
    @Override
    public final AdCreative getCreative() {
        return this;
    }
}
