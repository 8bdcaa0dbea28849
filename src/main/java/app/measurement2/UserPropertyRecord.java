package app.measurement2;

import util.ContextColors;

public final class UserPropertyRecord {
    public final String appId;
    public final long creationTimestamp;
    public final String name;
    public final String origin;
    public final Object value;

    /**
     * Name and appId must be non-empty and value non-null; origin may be null. Arguments are
     * ordered name, origin, appId.
     */
    public UserPropertyRecord(String str, String str2, String str3, long j, Object obj) {
        ContextColors.checkNotEmpty(str);
        ContextColors.checkNotEmpty(str3);
        ContextColors.checkNotNull(obj);
        this.name = str;
        this.appId = str3;
        this.origin = str2;
        this.creationTimestamp = j;
        this.value = obj;
    }
}
