package jobs;

import android.content.Context;

import app.measurement.OmSdkProvider;

/**
 * Work posted to the main thread. Kind 13 activates viewability measurement for the given partner
 * name and version: the provider (target) may then open sessions.
 */
public final class DeferredJob implements Runnable {
    public final Object target;
    public final Object payload;
    public final String name;
    public final Object version;
    public final int kind;

    public DeferredJob(Object target, Object payload, String name, Object version, int kind) {
        this.target = target;
        this.payload = payload;
        this.name = name;
        this.version = version;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            OmSdkProvider provider = (OmSdkProvider) target;
            synchronized (provider) {
                provider.started = ((Context) payload) != null;
            }
        }
    }
}
