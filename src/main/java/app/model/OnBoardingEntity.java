/*
 * Parcelable record of an onboarding completion flag and an id string, with value equality,
 * hashing and a text form. CREATOR is a ModelCreator constructed with 9. writeToParcel writes the
 * flag and then the id, so anything reading the parcel has to take them in that order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.ModelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingEntity implements Parcelable {
    public static final Parcelable.Creator<OnBoardingEntity> CREATOR = new ModelCreator(9);
    public final boolean completed;
    public final String id;

    public OnBoardingEntity(boolean completed, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.completed = completed;
        this.id = id;
    }

    @Override
    public final int describeContents() {
        // Nothing special such as a file descriptor is written, so the content flags are 0.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnBoardingEntity)) {
            return false;
        }
        OnBoardingEntity onBoardingEntity = (OnBoardingEntity) other;
        if (this.completed != onBoardingEntity.completed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, onBoardingEntity.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The flag becomes 1 or 0, is multiplied by 31, and id's hash is added. For example,
        // completed true with id "a" gives 1 * 31 + 97 = 128.
        int completed = this.completed ? 1 : 0;
        int i10 = (completed != 0 ? 1 : completed) * 31;
        return this.id.hashCode() + i10;
    }

    @Override
    public final String toString() {
        return "OnBoardingEntity(completed=" + this.completed + ", id=" + this.id + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Parcel has no plain boolean writer here, so the flag travels as an int: 1 for true and 0
        // for false.
        out.writeInt(this.completed ? 1 : 0);
        out.writeString(this.id);
    }
}
