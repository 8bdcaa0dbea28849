package base;

import android.os.Parcelable;

/**
 * Base of the parcelables written field by field with {@link writer.ParcelWriter}.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
