/*
 * Identifies an ad placement by version, refresh interval, placement id, floor price, tag and a
 * master flag, folded into one key string. Equality, hashing and toString all use that key, so two
 * instances match when their keys match even if built through different constructors. The key is
 * computed by buildKey at construction and only recomputed when buildKey is called again, so
 * fields changed afterwards do not affect equality until then.
 */
package ad.mediation2;

import app.article.DataClassHelpers;
import app.dispatch.TextBuilder;

public final class PlacementKey {
    // Built when the class loads; the instances are not kept.
    static {
        new PlacementKey("PLACEMENT_ID_1", 15140L, "");
        new PlacementKey("PLACEMENT_ID_2", 15140L, "");
        new PlacementKey("PLACEMENT_ID_3", 15140L, "");
        new PlacementKey("PLACEMENT_ID_4", 15140L, "");
        new PlacementKey("PLACEMENT_ID_5", 12167L, "");
        new PlacementKey("PLACEMENT_ID_6", 12167L, "");
        new PlacementKey("PLACEMENT_ID_7", 12167L, "");
        new PlacementKey("PLACEMENT_ID_8", 12167L, "rewardedvideo");
        new PlacementKey("PLACEMENT_ID_9", 15140L, "");
        new PlacementKey("PLACEMENT_ID_10", 15140L, "");
        new PlacementKey("PLACEMENT_ID_11", 15140L, "");
        new PlacementKey("PLACEMENT_ID_12", 15140L, "");
        new PlacementKey("PLACEMENT_ID_13", 15140L, "");
        // The next three share one placement id; their differing tags give each a distinct key.
        new PlacementKey("PLACEMENT_ID_14", 85867L, "banner-inapp-bidding");
        new PlacementKey("PLACEMENT_ID_14", 85867L, "interstitial-inapp-bidding");
        new PlacementKey("PLACEMENT_ID_14", 85867L, "rewarded-inapp-bidding");
    }

    public final String tag;
    public long refreshMs;
    public String placementId;
    public long version;
    public long floorPrice;
    public boolean master;
    public String key;

    /**
     * Leaves placementId empty, so hasPlacementId returns false for keys built here.
     */
    public PlacementKey(long version, long refreshMs, long floorPrice, String tag) {
        // Defaults are assigned first and then overwritten by the arguments; master is set true
        // either way, so keys built by either constructor use the master marker.
        this.version = -1L;
        this.placementId = "";
        this.refreshMs = -1L;
        this.floorPrice = -1L;
        this.master = true;
        this.key = "";
        this.version = version;
        this.refreshMs = refreshMs;
        this.floorPrice = floorPrice;
        this.tag = tag;
        this.master = true;
        buildKey();
    }

    /**
     * Fixes version at 104808 and leaves refreshMs at -1; for PLACEMENT_ID_1 with floor 15140 and
     * an empty tag the builder holds "104808/-1/PLACEMENT_ID_1/15140//" before the master marker
     * is added.
     */
    public PlacementKey(String placementId, long floorPrice, String tag) {
        this.version = -1L;
        this.placementId = "";
        this.refreshMs = -1L;
        this.floorPrice = -1L;
        this.master = true;
        this.key = "";
        this.version = 104808L;
        this.placementId = placementId;
        this.floorPrice = floorPrice;
        this.tag = tag;
        this.master = true;
        buildKey();
    }

    public final void buildKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.version).append("/").append(this.refreshMs).append("/").append(this.placementId).append("/").append(this.floorPrice).append("/").append(this.tag).append("/");
        DataClassHelpers.appendAll(sb, this.master ? "master" : "slave", "", "", "");
        this.key = TextBuilder.build(sb, "", "");
    }

    public final boolean hasPlacementId() {
        String placementId = this.placementId;
        return placementId != null && !placementId.isEmpty();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        // Also rejects null, since instanceof is false for null.
        if (!(obj instanceof PlacementKey)) {
            return equal;
        }
        return this.key.equals(((PlacementKey) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return this.key;
    }
}
