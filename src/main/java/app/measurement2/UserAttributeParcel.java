/*
 * Parcelable holder for a user property: its name, origin, timestamp and a value kept in long,
 * double or string fields, written out through ParcelCreator. It can be built from raw field
 * values, from a UserPropertyRecord, or from a name and an untyped value that is sorted into the
 * matching field.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;
import util.ContextColors;
import parcel.ParcelCreator;
import base.ParcelableBase;

public final class UserAttributeParcel extends ParcelableBase {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new ParcelCreator(24);
    public final int type;
    public final Double doubleValue;
    public final Long longValue;
    public final String name;
    public final String origin;
    public final String stringValue;
    public final long timestamp;

    public UserAttributeParcel(int i, String str, long j, Long l, Float f, String str2, String str3, Double d) {
        this.type = i;
        this.name = str;
        this.timestamp = j;
        this.longValue = l;
        // Type 1 takes the double from the float argument, widened, and ignores d; other types use
        // d directly, so f = 1.5f gives 1.5.
        if (i == 1) {
            this.doubleValue = f == null ? null : Double.valueOf(f.doubleValue());
        } else {
            this.doubleValue = d;
        }
        this.stringValue = str2;
        this.origin = str3;
    }

    /**
     * Returns the first non-null of the long, double and string fields, in that order, or null
     * when all three are unset.
     */
    public final Object getValue() {
        Long l = this.longValue;
        if (l != null) {
            return l;
        }
        Double d = this.doubleValue;
        if (d != null) {
            return d;
        }
        String str = this.stringValue;
        return str != null ? str : null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ParcelCreator.write(this, parcel);
    }

    public UserAttributeParcel(UserPropertyRecord userPropertyRecord) {
        this(userPropertyRecord.creationTimestamp, userPropertyRecord.value, userPropertyRecord.name, userPropertyRecord.origin);
    }

    /**
     * Builds a type 2 attribute after passing the name to checkNotEmpty, and routes the value by
     * its runtime class; Integer, Float or any other type throws IllegalArgumentException, while
     * null leaves all three value fields null.
     */
    public UserAttributeParcel(long j, Object obj, String str, String str2) {
        Long l;
        Double d;
        String str3;
        ContextColors.checkNotEmpty(str);
        this.type = 2;
        this.name = str;
        this.timestamp = j;
        this.origin = str2;
        if (obj == null) {
            l = null;
            d = null;
            str3 = null;
        } else if (obj instanceof Long) {
            l = (Long) obj;
            d = null;
            str3 = null;
        } else if (obj instanceof String) {
            str3 = (String) obj;
            l = null;
            d = null;
        } else if (obj instanceof Double) {
            d = (Double) obj;
            l = null;
            str3 = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
        this.longValue = l;
        this.doubleValue = d;
        this.stringValue = str3;
    }
}
