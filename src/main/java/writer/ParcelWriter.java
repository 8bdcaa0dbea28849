package writer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes an object into a parcel as a header (object id and byte length) followed by numbered
 * fields, so a reader can skip the fields it does not know. {@link creator.ParcelCreator} reads it
 * back.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Writes the object header and returns the position to give to {@link #finishHeader}. */
    public static int beginHeader(Parcel parcel, int objectId) {
        parcel.writeInt(objectId);
        int lengthPosition = parcel.dataPosition();
        parcel.writeInt(0);
        return lengthPosition;
    }

    /** Fills in the byte length of the fields written since {@link #beginHeader}. */
    public static void finishHeader(Parcel parcel, int lengthPosition) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(lengthPosition);
        parcel.writeInt(end - lengthPosition - 4);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int fieldId, int value) {
        parcel.writeInt(fieldId);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
        parcel.writeInt(fieldId);
        parcel.writeLong(value);
    }

    public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
        parcel.writeInt(fieldId);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeString(Parcel parcel, int fieldId, String value) {
        parcel.writeInt(fieldId);
        parcel.writeString(value);
    }

    public static void writeBundle(Parcel parcel, int fieldId, Bundle value) {
        parcel.writeInt(fieldId);
        parcel.writeBundle(value);
    }

    public static void writeList(Parcel parcel, int fieldId, List<String> value) {
        parcel.writeInt(fieldId);
        parcel.writeStringList(value);
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable value, int flags) {
        parcel.writeInt(fieldId);
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }

    /** A nullable Long: a presence flag, then the value. */
    public static void writeLongObject(Parcel parcel, int fieldId, Long value) {
        parcel.writeInt(fieldId);
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) {
            parcel.writeLong(value);
        }
    }

    /** A nullable Double: a presence flag, then the value. */
    public static void writeDoubleObject(Parcel parcel, int fieldId, Double value) {
        parcel.writeInt(fieldId);
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) {
            parcel.writeDouble(value);
        }
    }
}
