/*
 * Immutable serializable pair of a URL and a timestamp, which PixelCallback hands back to
 * PixelManager when a call fails.
 */
package app.pixel;

import java.io.Serializable;

public final class PendingUrl implements Serializable {

    public final String url;
    public final long timestamp;

    public PendingUrl(String url, long timestamp) {
        this.url = url;
        this.timestamp = timestamp;
    }
}
