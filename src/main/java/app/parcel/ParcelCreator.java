package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.onboarding.AccountStep;
import app.onboarding.CustomizationStep;
import app.onboarding.WelcomeStep;

/**
 * One creator for the onboarding steps. The int given at construction picks which step
 * createFromParcel returns and which array type newArray builds. A step carries no data: its
 * parcel holds a single int, read and dropped here.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.readInt();
        switch (type) {
            case 4:
                return AccountStep.INSTANCE;
            case 5:
                return CustomizationStep.INSTANCE;
            default:
                return WelcomeStep.INSTANCE;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 4:
                return new AccountStep[size];
            case 5:
                return new CustomizationStep[size];
            default:
                return new WelcomeStep[size];
        }
    }
}
