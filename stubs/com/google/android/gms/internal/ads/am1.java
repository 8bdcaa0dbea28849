// Stand-in for Mobile Ads SDK internal, track entry (SDK not served): members called by id/SdkLogger.java
package com.google.android.gms.internal.ads;

public final class am1 {
    public final int rendererIndex;
    public final t10 group;
    public final int trackIndex;
    public final dm1 parameters;
    public final int formatSupport;
    public final boolean flag;
    public final ul1 checker;

    public am1(int rendererIndex, t10 group, int trackIndex, dm1 parameters, int formatSupport, boolean flag, ul1 checker) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.flag = flag;
        this.checker = checker;
    }
}
