/*
 * Navigation directions to R.id.action_to_favoriteFragment with a single boolean flag. The flag
 * alone drives equals, hashCode and toString and is passed on as the only argument.
 */
package app.dialog;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quarilor.android.R;

public final class FavoriteAction implements NavDirections {
  public final boolean isOnBoarding;

  public FavoriteAction(boolean isOnBoarding) {
    this.isOnBoarding = isOnBoarding;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof FavoriteAction))
      return false;
    return (this.isOnBoarding != ((FavoriteAction)other).isOnBoarding) ? false : true;
  }

  @Override
  public final int getActionId() {
    return R.id.action_to_favoriteFragment;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The key is spelled "isOnBoarding" with a capital B, unlike the account connection actions,
    // so the destination has to read this exact spelling.
    bundle.putBoolean("isOnBoarding", this.isOnBoarding);
    return bundle;
  }

  @Override
  public final int hashCode() {
    return this.isOnBoarding ? 1 : 0;
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ActionToFavoriteFragment(isOnBoarding=");
    stringBuilder.append(this.isOnBoarding);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
