/*
 * Navigation directions with the same destination id, bundle key and text form as
 * AccountConnectionAction, holding one boolean flag. This is a separate final class, so its
 * instances never equal an AccountConnectionAction even when the flags match, although their hash
 * codes are the same.
 */
package app.dialog;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quarilor.android.R;

public final class AccountConnectionOnboardingAction implements NavDirections {
  public final boolean isOnboarding;

  public AccountConnectionOnboardingAction(boolean isOnboarding) {
    this.isOnboarding = isOnboarding;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof AccountConnectionOnboardingAction))
      return false;
    // Returns true only when the other object is of this exact class and carries the same flag.
    return (this.isOnboarding != ((AccountConnectionOnboardingAction)other).isOnboarding) ? false : true;
  }

  @Override
  public final int getActionId() {
    return R.id.action_to_accountConnectionFragment;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    // Bundle key "isOnboarding" with a lowercase b; the receiving side reads the flag by this
    // exact key.
    bundle.putBoolean("isOnboarding", this.isOnboarding);
    return bundle;
  }

  @Override
  public final int hashCode() {
    return this.isOnboarding ? 1 : 0;
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ActionToAccountConnectionFragment(isOnboarding=");
    stringBuilder.append(this.isOnboarding);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
