package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

/**
 * App-side parcel helpers, and a length helper for sizing a StringBuilder.
 */
public final class ParcelHelpers {

    private ParcelHelpers() {
    }

    /**
     * Reads one element with creator, adds it to list and returns the next index (i + step).
     */
    @SuppressWarnings("unchecked")
    public static int readElement(Parcelable.Creator creator, Parcel parcel, List list, int i, int step) {
        list.add(creator.createFromParcel(parcel));
        return i + step;
    }

    /**
     * Length of value as it would be printed ("null" for null) plus extra, for sizing a
     * StringBuilder.
     */
    public static int printedLength(String value, int extra) {
        return String.valueOf(value).length() + extra;
    }

    /**
     * Writes the size of list and returns an iterator over it, for the caller to write each item.
     */
    public static Iterator writeSizeAndIterate(List list, Parcel out) {
        out.writeInt(list.size());
        return list.iterator();
    }
}
