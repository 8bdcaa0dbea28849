/*
 * Reads and compares the navigation argument of the favorites screen. fromBundle() turns a missing
 * or false "isOnBoarding" key into false, so callers that pass no bundle value open the normal
 * screen.
 */
package favorites;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the favorites screen: whether it is opened from the onboarding
 * ("isOnBoarding", see app.onboarding.ActionToFavoriteDirections). Absent means false.
 */
public final class FavoriteFragmentArgs implements NavArgs {
    public final boolean onBoarding;

    public FavoriteFragmentArgs(boolean onBoarding) {
        this.onBoarding = onBoarding;
    }

    public static final FavoriteFragmentArgs fromBundle(Bundle bundle) {
        // Set before any read so that values in the bundle unparcel with this app's class loader.
        bundle.setClassLoader(FavoriteFragmentArgs.class.getClassLoader());
        // The explicit key check makes an absent key count as false without relying on
        // getBoolean's default.
        boolean onBoarding = bundle.containsKey("isOnBoarding") && bundle.getBoolean("isOnBoarding");
        return new FavoriteFragmentArgs(onBoarding);
    }

    public final boolean getOnBoarding() {
        return onBoarding;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof FavoriteFragmentArgs && onBoarding == ((FavoriteFragmentArgs) other).onBoarding);
    }

    @Override
    public int hashCode() {
        // Matches equals: the two possible values hash to 1 and 0.
        return onBoarding ? 1 : 0;
    }

    @Override
    public String toString() {
        return "FavoriteFragmentArgs(isOnBoarding=" + onBoarding + ")";
    }
}
