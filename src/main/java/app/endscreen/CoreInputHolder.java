/*
 * Wraps an ad core input so click listeners can share one reference.
 */
package app.endscreen;

public final class CoreInputHolder {
    public final tv.teads.sdk.core.f_2 core;

    public CoreInputHolder(tv.teads.sdk.core.f_2 adCoreInput) {
        this.core = adCoreInput;
    }
}
