package ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of an {@link AdRequestParcel}; the app never sets one, so it carries no data.
 */
public final class PublisherInfoParcel implements Parcelable {
    public static final Parcelable.Creator<PublisherInfoParcel> CREATOR = new Parcelable.Creator<PublisherInfoParcel>() {
        @Override
        public PublisherInfoParcel createFromParcel(Parcel parcel) {
            return new PublisherInfoParcel();
        }

        @Override
        public PublisherInfoParcel[] newArray(int size) {
            return new PublisherInfoParcel[size];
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
