/*
 * Navigation action to the favorite screen that carries one flag, isOnBoarding, into the
 * destination's argument Bundle. Equality and hash depend only on that flag, so two instances with
 * the same value compare equal.
 */
package app.onboarding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quarilor.android.R;

public final class ActionToFavoriteDirections implements NavDirections {
  public final boolean isOnBoarding;

  public ActionToFavoriteDirections(boolean isOnBoarding) {
    this.isOnBoarding = isOnBoarding;
  }

  @Override
  public int getActionId() {
    return R.id.action_to_onBoardingFavoriteFragment;
  }

  @Override
  public Bundle getArguments() {
    // A new Bundle is built on every call, so a caller that edits it does not change this object.
    Bundle __result = new Bundle();
    __result.putBoolean("isOnBoarding", this.isOnBoarding);
    return __result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ActionToFavoriteDirections that = (ActionToFavoriteDirections) o;
    if (isOnBoarding != that.isOnBoarding) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is 1 for true and 0 for false, which keeps it consistent with equals.
    int result = isOnBoarding ? 1 : 0;
    return result;
  }

  @Override
  public String toString() {
    return "ActionToOnBoardingFavoriteFragment(" + "isOnBoarding=" + isOnBoarding + ")";
  }
}
