/*
 * Onboarding step for the account page, passing its title, description, two button labels and an
 * image id to the base step. PageChangeListener compares against its shared INSTANCE to choose a
 * tracking destination.
 */
package app.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.onboarding.OnBoardingAdapter.OnBoardingStep;

import app.parcel.ParcelCreator;

public final class AccountStep extends OnBoardingStep {
  public static final AccountStep INSTANCE = new AccountStep();

  public static final Parcelable.Creator<AccountStep> CREATOR = new ParcelCreator(4);

  public AccountStep() {
    super(
        R.string.onboarding_account_title,
        R.string.onboarding_account_description,
        R.string.onboarding_account_primary_button,
        R.string.onboarding_account_secondary_button,
        2131165486);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The step has no per-instance fields, so only the int 1 is written to the Parcel.
    out.writeInt(1);
  }
}
