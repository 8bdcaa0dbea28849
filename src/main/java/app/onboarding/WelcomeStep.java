/*
 * Onboarding step for the welcome page, giving its title, description, two button labels and
 * illustration to the base step. PageChangeListener matches its shared INSTANCE to pick a tracking
 * destination.
 */
package app.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.onboarding.OnBoardingAdapter.OnBoardingStep;

import app.parcel.ParcelCreator;

public final class WelcomeStep extends OnBoardingStep {
  public static final WelcomeStep INSTANCE = new WelcomeStep();

  public static final Parcelable.Creator<WelcomeStep> CREATOR = new ParcelCreator(6);

  public WelcomeStep() {
    super(
        R.string.onboarding_welcome_title,
        R.string.onboarding_welcome_description,
        R.string.onboarding_welcome_primary_button,
        R.string.onboarding_welcome_secondary_button,
        R.drawable.illustration_onboarding_welcome);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The step has no per-instance fields, so only the int 1 goes into the Parcel.
    out.writeInt(1);
  }
}
