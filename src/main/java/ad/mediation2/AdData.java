/*
 * Describes one loaded ad: display text, landing URL, timing values, serving counters, state
 * flags, its creatives and child mediation ads, and a bidder name and price. It serves both as a
 * Serializable value and as an AdInfo, returning its own fields for creative, params, type, bidder
 * and height. Content text lives in a single final StringBuffer that setContent overwrites in
 * place and getContent copies out as a String.
 */
package ad.mediation2;

import ads.MediationAd;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AdData implements Serializable, Cloneable, AdInfo {

    public String prefix = "";

    public String suffix = "";

    public int priority = 1;

    public int minWidth = -1;

    public String title;

    public String body;

    public String callToAction;

    public String landingUrl;

    public int height = -1;

    public long timestamp = -1;

    public long expiryTime = -1;

    public int ttl = -1;

    public final StringBuffer contentBuffer = new StringBuffer();

    public ArrayList tags;

    public AdCreative creative;

    public String bidderName;

    public AdCreative[] creatives;

    public MediationAd[] children;

    public int price;

    @Override
    public final AdCreative getCreative() {
        return creative;
    }

    public HashMap params;

    public boolean expired;

    public int impressions = 0;

    public int clicks = 0;

    public int retryCount = 0;

    public int errorCount = 0;

    public boolean paused = false;

    public boolean started = false;

    public long cacheDuration = 24 * 60 * 60 * 1000; // 1 day by default

    public AdType adType = AdType.UNKNOWN;

    public boolean loaded;

    public boolean failed;

    public String errorMessage;

    @Override
    public final HashMap getParams() {
        return params;
    }

    @Override
    public final AdType getAdType() {
        return adType;
    }

    /**
     * Object.clone copies fields shallowly, so a clone shares contentBuffer, params, tags and the
     * arrays with the original; setContent on either changes both.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String getContent() {
        return contentBuffer.toString();
    }

    /**
     * Clears then appends, so the same buffer object is reused; passing null leaves the text
     * "null", as StringBuffer.append does.
     */
    public void setContent(String content) {
        StringBuffer contentBuffer = this.contentBuffer;
        contentBuffer.delete(0, contentBuffer.length());
        contentBuffer.append(content);
    }

    @Override
    public final String getBidderName() {
        return bidderName;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final com.bumptech.glide.GenericRequestBuilder getImageRequest() {
        return null;
    }
}
