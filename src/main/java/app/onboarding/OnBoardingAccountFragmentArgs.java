/*
 * Typed navigation arguments for the account fragment, holding one required OnBoardingStep read
 * from the "onboardingStep" Bundle key. fromBundle validates the Bundle and either builds the
 * object or throws. Equality, hash and text depend only on the step.
 */
package app.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarilor.android.presentation.ui.onboarding.OnBoardingAdapter;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingAccountFragmentArgs implements NavArgs {
  public final OnBoardingAdapter.OnBoardingStep step;

  public OnBoardingAccountFragmentArgs(OnBoardingAdapter.OnBoardingStep step) {
    this.step = step;
  }

  public static final OnBoardingAccountFragmentArgs fromBundle(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // The class loader is set first so the Bundle can unmarshal the step with the app's classes
    // when get is called.
    bundle.setClassLoader(OnBoardingAccountFragmentArgs.class.getClassLoader());
    OnBoardingAdapter.OnBoardingStep step;
    if (bundle.containsKey("onboardingStep")) {
      // This runtime type check throws UnsupportedOperationException if the step type is neither
      // Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(OnBoardingAdapter.OnBoardingStep.class) && !Serializable.class.isAssignableFrom(OnBoardingAdapter.OnBoardingStep.class)) {
          throw new UnsupportedOperationException(OnBoardingAdapter.OnBoardingStep.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      // The value is cast to OnBoardingStep; a value of another type under this key throws
      // ClassCastException.
      step = (OnBoardingAdapter.OnBoardingStep)bundle.get("onboardingStep");
      if (step == null) {
          throw new IllegalArgumentException("Argument \"onboardingStep\" is marked as non-null but was passed a null value.");
      }
   } else {
      // There is no default value, so a Bundle without the key is rejected, as is one holding null
      // under it.
      throw new IllegalArgumentException("Required argument \"onboardingStep\" is missing and does not have an android:defaultValue");
   }

      return new OnBoardingAccountFragmentArgs(step);
   }

   @Override
   public boolean equals(Object object) {
      return this == object ? true : (!(object instanceof OnBoardingAccountFragmentArgs) ? false : !Intrinsics.areEqual(step, ((OnBoardingAccountFragmentArgs)object).step) ? false : true);
   }

   @Override
   public int hashCode() {
      return this.step.hashCode();
   }

   @Override
   public String toString() {
      return "OnBoardingAccountFragmentArgs(onboardingStep=" + step + ")";
   }
}
