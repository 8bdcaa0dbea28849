/*
 * Holds one ranking entry as four strings and passes it between components as a Parcelable,
 * writing and reading them in the same fixed order.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class Rank implements Parcelable {
    public static final String LOG_TAG = Rank.class.getSimpleName();

    public String mId;
    public String mIdParent;
    public String mText;
    public String mIdPoule;

    public Rank() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mIdParent);
        out.writeString(mText);
        out.writeString(mIdPoule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Rank> CREATOR = new Creator<Rank>() {
        public Rank createFromParcel(Parcel in) {
            return new Rank(in);
        }

        public Rank[] newArray(int size) {
            return new Rank[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: id, parent id, text, then mIdPoule. Any
     * change must be made on both sides.
     */
    public Rank(Parcel in) {
        mId = in.readString();
        mIdParent = in.readString();
        mText = in.readString();
        mIdPoule = in.readString();
    }
}
