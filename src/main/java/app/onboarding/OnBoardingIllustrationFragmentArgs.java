/*
 * Typed navigation arguments for the illustration fragment, carrying one required OnBoardingStep
 * under the "onboardingStep" key. fromBundle either returns a valid instance or throws, and
 * equals, hashCode and toString depend only on that step.
 */
package app.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarilor.android.presentation.ui.onboarding.OnBoardingAdapter;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingIllustrationFragmentArgs implements NavArgs {
  public final OnBoardingAdapter.OnBoardingStep step;

  public OnBoardingIllustrationFragmentArgs(OnBoardingAdapter.OnBoardingStep step) {
    this.step = step;
  }

  public static final OnBoardingIllustrationFragmentArgs fromBundle(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Setting the class loader before reading lets the Bundle rebuild the step object from the
    // app's own classes.
    bundle.setClassLoader(OnBoardingIllustrationFragmentArgs.class.getClassLoader());
    OnBoardingAdapter.OnBoardingStep step;
    if (bundle.containsKey("onboardingStep")) {
      // Rejects, with UnsupportedOperationException, a step type that is neither Parcelable nor
      // Serializable before any value is read.
      if (!Parcelable.class.isAssignableFrom(OnBoardingAdapter.OnBoardingStep.class) && !Serializable.class.isAssignableFrom(OnBoardingAdapter.OnBoardingStep.class)) {
          throw new UnsupportedOperationException(OnBoardingAdapter.OnBoardingStep.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      // The raw value is cast, so a different type stored under "onboardingStep" raises
      // ClassCastException.
      step = (OnBoardingAdapter.OnBoardingStep)bundle.get("onboardingStep");
      if (step == null) {
          throw new IllegalArgumentException("Argument \"onboardingStep\" is marked as non-null but was passed a null value.");
      }
   } else {
      // The argument is required and has no default, so both a missing key and a null value end in
      // IllegalArgumentException.
      throw new IllegalArgumentException("Required argument \"onboardingStep\" is missing and does not have an android:defaultValue");
   }

      return new OnBoardingIllustrationFragmentArgs(step);
   }

   @Override
   public boolean equals(Object object) {
      return this == object ? true : (!(object instanceof OnBoardingIllustrationFragmentArgs) ? false : !Intrinsics.areEqual(step, ((OnBoardingIllustrationFragmentArgs)object).step) ? false : true);
   }

   @Override
   public int hashCode() {
      return this.step.hashCode();
   }

   @Override
   public String toString() {
      return "OnBoardingIllustrationFragmentArgs(onboardingStep=" + step + ")";
   }
}
