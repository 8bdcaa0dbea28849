/*
 * Holds one event's label, detail, enabled flag and timestamp. A timestamp of zero or more lets
 * AbstractEventTracker.sortPending queue the event for timed sending.
 */
package tracking;

import analytics.ArticleQueryCallable;

public final class TimedEvent implements ArticleQueryCallable {
    public final String detail;
    public final boolean enabled;
    public final String label;
    /**
     * The constructor overwrites this -1 default before any read.
     */
    public long timestamp = -1;

    public TimedEvent(long timestamp, String label, String detail, boolean enabled) {
        this.label = label;
        this.detail = detail;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final String getDetail() {
        return this.detail;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
