// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK) (Mobile Ads copy), timestamp search result (SDK not served): members called by app/session/SessionController.kt and app/media/ImageHolder.kt
package com.google.android.gms.internal.ads;

public final class un1 {
    public static final un1 e = new un1(-3, -9223372036854775807L, -1L);
    public static final un1 f = e;

    public final int type;
    public final long timestamp;
    public final long position;

    public un1(int type, long timestamp, long position) {
        this.type = type;
        this.timestamp = timestamp;
        this.position = position;
    }

    public static un1 a(long position) {
        return new un1(0, -9223372036854775807L, position);
    }

    public static un1 b(long position) {
        return a(position);
    }
}
