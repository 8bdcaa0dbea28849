// Stand-in for the Batch push SDK configuration (com.batch.android.Config). Only the members the app calls.
package com.batch.android;

public final class Config {
    final String apiKey;
    boolean canUseAdvertisingID = true;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }

    public Config setCanUseAdvertisingID(boolean canUseAdvertisingID) {
        this.canUseAdvertisingID = canUseAdvertisingID;
        return this;
    }
}
