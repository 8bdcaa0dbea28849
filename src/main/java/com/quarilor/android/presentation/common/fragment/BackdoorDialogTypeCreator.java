/*
 * Rebuilds a BackdoorDialogType from a parcel by reading the marker int and returning the shared
 * singleton.
 */
package com.quarilor.android.presentation.common.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


public final class BackdoorDialogTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The value is read and dropped only to keep the parcel position in step with
        // writeToParcel.
        parcel.readInt();
        return BackdoorDialogType.INSTANCE;
    }

    @Override
    public final Object[] newArray(int size) {
        return (new BackdoorDialogType[size]);
    }
}
