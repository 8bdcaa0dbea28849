package ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of an {@link AdRequestParcel}; the app never sets one, so it carries no data.
 */
public final class AdSizeParcel implements Parcelable {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new Parcelable.Creator<AdSizeParcel>() {
        @Override
        public AdSizeParcel createFromParcel(Parcel parcel) {
            return new AdSizeParcel();
        }

        @Override
        public AdSizeParcel[] newArray(int size) {
            return new AdSizeParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
