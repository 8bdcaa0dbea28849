/*
 * Onboarding step for the customization page. Its description depends on the device's Android
 * version, so it is chosen each time it is requested rather than passed to the constructor. Like
 * the other steps, it has a shared INSTANCE and writes a single int to a Parcel.
 */
package app.onboarding;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.onboarding.OnBoardingAdapter.OnBoardingStep;

import app.parcel.ParcelCreator;

public final class CustomizationStep extends OnBoardingStep {
    public static final CustomizationStep INSTANCE = new CustomizationStep();

    public static final Parcelable.Creator<CustomizationStep> CREATOR = new ParcelCreator(5);

    public CustomizationStep() {
        // The description argument is null here because getDescriptionRes below supplies the id.
        super(
                R.string.onboarding_customization_title,
                null,
                R.string.onboarding_customization_primary_button,
                R.string.onboarding_customization_secondary_button,
                R.drawable.illustration_onboarding_customization);
    }

    @Override
    public final Integer getDescriptionRes() {
        // Android 13 (TIRAMISU, API 33) and newer get the standard text; for example, an API 31
        // device gets the below_13 variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return R.string.onboarding_customization_description;
        } else {
            return R.string.onboarding_customization_description_below_13;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
    }
}
