package app.cache.events;

import android.os.Bundle;

/** A parcelled object whose only field is a Bundle (read back by ModelCreator, type 7). */
public final class BundleHolder {
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
