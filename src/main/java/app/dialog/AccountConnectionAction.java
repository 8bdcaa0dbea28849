/*
 * Navigation directions to R.id.action_to_accountConnectionFragment that carry one boolean flag.
 * The flag goes into the argument bundle under "isOnboarding" and is the only field that equals,
 * hashCode and toString use.
 */
package app.dialog;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quarilor.android.R;

public final class AccountConnectionAction implements NavDirections {
  public final boolean isOnboarding;

  public AccountConnectionAction(boolean isOnboarding) {
    this.isOnboarding = isOnboarding;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof AccountConnectionAction))
      return false;
    // Equal only when both flags match: the ternary gives false on a mismatch and true otherwise.
    return (this.isOnboarding != ((AccountConnectionAction)other).isOnboarding) ? false : true;
  }

  @Override
  public final int getActionId() {
    return R.id.action_to_accountConnectionFragment;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isOnboarding", this.isOnboarding);
    return bundle;
  }

  @Override
  public final int hashCode() {
    // Maps true to 1 and false to 0, which agrees with equals because the flag is the only field
    // compared.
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
