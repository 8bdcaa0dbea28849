// Stand-in for a library Parcelable whose CREATOR the shrinker merged into parcel/creators/ModelCreator.java
// (R8-renamed Material date-picker month, not reachable in the served material jar): a year and a month,
// made by c(year, month).
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

public final class t_2 implements Parcelable {
    public final int year;
    public final int month;

    private t_2(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static t_2 c(int year, int month) {
        return new t_2(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
