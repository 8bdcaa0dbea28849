package app.adcall;

/**
 * App-side description of one display ad call: the site id, the placement, the expected format,
 * whether the call is for in-app bidding, and extra data of the caller.
 */
public final class AdCallInfo {
    public final Object siteId;
    public final Object placement;
    public final Object adType;
    public final boolean bidding;
    public final Object extra;

    public AdCallInfo(Object siteId, Object placement, Object adType, boolean bidding, Object extra) {
        this.siteId = siteId;
        this.placement = placement;
        this.adType = adType;
        this.bidding = bidding;
        this.extra = extra;
    }
}
