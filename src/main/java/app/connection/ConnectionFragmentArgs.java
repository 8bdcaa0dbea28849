/*
 * Wraps the connection screen's single isOnboarding navigation argument, which fromBundle reads
 * from a Bundle. Equality and hashing depend only on that flag.
 */
package app.connection;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ConnectionFragmentArgs implements NavArgs {
    public final boolean isOnboarding;

    public static final ConnectionFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the Bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(ConnectionFragmentArgs.class.getClassLoader());
        // A missing key gives false, so a Bundle without arguments means the screen is not part of
        // onboarding.
        boolean isOnboarding = bundle.containsKey("isOnboarding") ? bundle.getBoolean("isOnboarding") : false;
        return new ConnectionFragmentArgs(isOnboarding);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ConnectionFragmentArgs) && this.isOnboarding == ((ConnectionFragmentArgs) other).isOnboarding;
    }

    public int hashCode() {
        boolean isOnboarding = this.isOnboarding;
        if (isOnboarding) {
            return 1;
        }
        return isOnboarding ? 1 : 0;
    }

    public String toString() {
        return "ConnectionFragmentArgs(isOnboarding=" + this.isOnboarding + ")";
    }

    public ConnectionFragmentArgs(boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
    }
}
