/*
 * Stateless dialog type that carries the backdoor title and button string resources; it goes into
 * a parcel as one marker int, and its creator restores the shared INSTANCE.
 */
package com.quarilor.android.presentation.common.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarilor.android.R;


public final class BackdoorDialogType extends CustomDialog.Type {
    public static final BackdoorDialogType INSTANCE = new BackdoorDialogType();
    public static final Parcelable.Creator<BackdoorDialogType> CREATOR = new BackdoorDialogTypeCreator();

    public BackdoorDialogType() {
        super(R.string.custom_dialog_backdoor_title, R.string.custom_dialog_backdoor_primary, R.string.custom_dialog_backdoor_secondary);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only the marker is written: the resource ids need no parceling because the creator
        // returns INSTANCE, which already holds them.
        out.writeInt(1);
    }
}
