package tasks;

import app.measurement.OmSdkProvider;

/**
 * Background work of the measurement provider. Kind 6 records the version of the measurement
 * script the provider injects (the one named in its script URL).
 */
public final class CountDownTask implements Runnable {
    public final int kind;

    public CountDownTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            synchronized (OmSdkProvider.class) {
                if (OmSdkProvider.version == null) {
                    OmSdkProvider.version = "1.4.2";
                }
            }
        }
    }
}
