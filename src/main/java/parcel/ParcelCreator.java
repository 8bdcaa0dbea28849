/*
 * Writes a UserAttributeParcel to a parcel as a header followed by id-tagged fields, and rebuilds
 * it by reading ids until the length in the header is used up. write and createFromParcel must
 * agree on how each id's value is laid out.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.measurement2.UserAttributeParcel;
import writer.ParcelWriter;

/**
 * Writes and reads back {@link UserAttributeParcel} (kind 24) in the numbered-field format of
 * {@link ParcelWriter}. Unknown field ids end the read.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    public static void write(UserAttributeParcel attribute, Parcel parcel) {
        // finishHeader gets back the position that beginHeader returned, once the last field is
        // written.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, attribute.type);
        ParcelWriter.writeString(parcel, 2, attribute.name);
        ParcelWriter.writeLong(parcel, 3, attribute.timestamp);
        // The nullable Long and Double fields go through the Object writers; createFromParcel
        // reads each as an int flag followed, when the flag is nonzero, by the value.
        ParcelWriter.writeLongObject(parcel, 4, attribute.longValue);
        ParcelWriter.writeString(parcel, 6, attribute.stringValue);
        ParcelWriter.writeString(parcel, 7, attribute.origin);
        ParcelWriter.writeDoubleObject(parcel, 8, attribute.doubleValue);
        ParcelWriter.finishHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The first int is read only to get past it; the int after it is the byte length of the
        // fields, so with the position at 100 and a length of 40, reading stops at 140.
        parcel.readInt();
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        int type = 0;
        String name = null, stringValue = null, origin = null;
        long timestamp = 0L;
        Long longValue = null;
        Double doubleValue = null;
        read:
        while (parcel.dataPosition() < end) {
            switch (parcel.readInt()) {
                case 1: type = parcel.readInt(); break;
                case 2: name = parcel.readString(); break;
                case 3: timestamp = parcel.readLong(); break;
                case 4: longValue = parcel.readInt() != 0 ? parcel.readLong() : null; break;
                case 6: stringValue = parcel.readString(); break;
                case 7: origin = parcel.readString(); break;
                case 8: doubleValue = parcel.readInt() != 0 ? parcel.readDouble() : null; break;
                // An id with no case here ends the loop, because the size of its value is not
                // known.
                default: break read;
            }
        }
        // Jumping to end skips any fields left unread, so whatever follows in the parcel is read
        // from the right place.
        parcel.setDataPosition(end);
        return new UserAttributeParcel(type, name, timestamp, longValue, null, stringValue, origin, doubleValue);
    }

    @Override
    public Object[] newArray(int size) {
        return new UserAttributeParcel[size];
    }
}
