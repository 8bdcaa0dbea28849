// Stand-in for com.outbrain.OBSDK.FetchRecommendations.OBRequest (Outbrain SDK, not served by the
// registry): the page and the widget asked for. Only the members the app uses.
package com.outbrain.OBSDK.FetchRecommendations;

public class OBRequest {

    private final String url;
    private final String widgetId;

    public OBRequest(String url, String widgetId) {
        this.url = url;
        this.widgetId = widgetId;
    }
}
