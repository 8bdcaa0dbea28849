/*
 * Groups a numbered list of Rank entries so the whole screen can be passed as a Parcelable.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ScreenRank implements Parcelable {
    public static final String LOG_TAG = ScreenRank.class.getSimpleName();

    /**
     * Starts empty so the Parcel constructor can read into it.
     */
    public List<Rank> mList = new ArrayList<Rank>();
    public int mNumero;

    public ScreenRank() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mNumero);
        // writeTypedList stores the list size before the entries. The Parcel constructor reads the
        // int first, then fills mList with Rank.CREATOR.
        out.writeTypedList(mList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScreenRank> CREATOR = new Creator<ScreenRank>() {
        public ScreenRank createFromParcel(Parcel in) {
            return new ScreenRank(in);
        }

        public ScreenRank[] newArray(int size) {
            return new ScreenRank[size];
        }
    };

    public ScreenRank(Parcel in) {
        mNumero = in.readInt();
        in.readTypedList(mList, Rank.CREATOR);
    }
}
