/*
 * Stateless dialog type that carries the favorite title and button string resources; it is
 * parceled as one marker int, and its creator always hands back the shared INSTANCE.
 */
package com.quarilor.android.presentation.common.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarilor.android.R;


public final class FavoriteDialogType extends CustomDialog.Type {
    public static final FavoriteDialogType INSTANCE = new FavoriteDialogType();
    public static final Parcelable.Creator<FavoriteDialogType> CREATOR = new FavoriteDialogTypeCreator();

    public FavoriteDialogType() {
        super(R.string.custom_dialog_favorite_title, R.string.custom_dialog_favorite_primary, R.string.custom_dialog_favorite_secondary);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Nothing but the marker goes into the parcel, because the creator restores INSTANCE with
        // its resource ids already set.
        out.writeInt(1);
    }
}
