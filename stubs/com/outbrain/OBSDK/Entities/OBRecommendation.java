// Stand-in for com.outbrain.OBSDK.Entities.OBRecommendation (Outbrain SDK, not served by the
// registry): one recommended page. Only the members the app uses.
package com.outbrain.OBSDK.Entities;

public class OBRecommendation {

    public static class Thumbnail {
        private final String url;

        Thumbnail(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String content;
    private final String sourceName;
    private final String url;
    private final Thumbnail thumbnail;

    public OBRecommendation(String content, String sourceName, String url, String thumbnailUrl) {
        this.content = content;
        this.sourceName = sourceName;
        this.url = url;
        this.thumbnail = new Thumbnail(thumbnailUrl);
    }

    public String getContent() {
        return content;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getUrl() {
        return url;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }
}
