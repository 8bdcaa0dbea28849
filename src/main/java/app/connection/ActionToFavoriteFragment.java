/*
 * Describes one navigation action, R.id.action_to_favoriteFragment, that carries a single
 * isOnBoarding flag. getArguments writes the flag into a new Bundle under the key "isOnBoarding",
 * and two instances are equal exactly when their flags match.
 */
package app.connection;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quarilor.android.R;

public final class ActionToFavoriteFragment implements NavDirections {
    public final boolean isOnBoarding;

    public ActionToFavoriteFragment(boolean isOnBoarding) {
        this.isOnBoarding = isOnBoarding;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ActionToFavoriteFragment) && this.isOnBoarding == ((ActionToFavoriteFragment) other).isOnBoarding;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_favoriteFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOnBoarding", this.isOnBoarding);
        return bundle;
    }

    /**
     * Returns 1 for true and 0 for false, which agrees with equals because equals compares only
     * the flag.
     */
    public int hashCode() {
        boolean isOnBoarding = this.isOnBoarding;
        if (isOnBoarding) {
            return 1;
        }
        return isOnBoarding ? 1 : 0;
    }

    public String toString() {
        return "ActionToFavoriteFragment(isOnBoarding=" + this.isOnBoarding + ")";
    }
}
