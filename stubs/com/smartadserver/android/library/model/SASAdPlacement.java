// Stand-in for com.smartadserver.android.library.model.SASAdPlacement (Smart AdServer display SDK,
// not served by the registry): where an ad is asked for. Only the members the app uses.
package com.smartadserver.android.library.model;

public class SASAdPlacement {

    private final long siteId;
    private final long pageId;
    private final long formatId;
    private final String keywordTargeting;

    public SASAdPlacement(long siteId, long pageId, long formatId, String keywordTargeting) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
        this.keywordTargeting = keywordTargeting;
    }
}
