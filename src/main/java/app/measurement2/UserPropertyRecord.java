/*
 * Immutable record of one user property for an app; the constructor runs name and appId through
 * checkNotEmpty and value through checkNotNull, and leaves origin unchecked.
 */
package app.measurement2;

import util.ContextColors;

public final class UserPropertyRecord {
    public final String appId;
    public final long creationTimestamp;
    public final String name;
    public final String origin;
    public final Object value;

    public UserPropertyRecord(String name, String origin, String appId, long creationTimestamp, Object value) {
        ContextColors.checkNotEmpty(name);
        ContextColors.checkNotEmpty(appId);
        ContextColors.checkNotNull(value);
        this.name = name;
        this.appId = appId;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
    }
}
