/*
 * Parcelable model of a push opt-in choice: a push code, a display label, whether it is on, and
 * whether it is the favourite opt-in. CREATOR is a ModelCreator constructed with 10. Equality,
 * hashing and parcel writing all treat the fields in the order pushCode, label, isOn,
 * isFavoritePushOptin, which is the constructor order rather than the field declaration order.
 */
package app.model;

import app.article.DataClassHelpers;
import app.dispatch.TextBuilder;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.ModelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class PushOptInEntity implements Parcelable {
    public static final Parcelable.Creator<PushOptInEntity> CREATOR = new ModelCreator(10);
    public final boolean isFavoritePushOptin;
    public final String label;
    public final boolean isOn;
    public final String pushCode;

    /**
     * Only the two strings are null-checked. Callers must pass pushCode first and label second,
     * because both parameters are Strings and the compiler cannot catch a swap.
     */
    public PushOptInEntity(String pushCode, String label, boolean isOn, boolean isFavoritePushOptin) {
        Intrinsics.checkNotNullParameter(pushCode, "pushCode");
        Intrinsics.checkNotNullParameter(label, "label");
        this.pushCode = pushCode;
        this.label = label;
        this.isOn = isOn;
        this.isFavoritePushOptin = isFavoritePushOptin;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushOptInEntity)) {
            return false;
        }
        PushOptInEntity pushOptInEntity = (PushOptInEntity) other;
        if (!Intrinsics.areEqual(this.pushCode, pushOptInEntity.pushCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, pushOptInEntity.label)) {
            return false;
        }
        if (this.isOn != pushOptInEntity.isOn) {
            return false;
        }
        if (this.isFavoritePushOptin != pushOptInEntity.isFavoritePushOptin) {
            return false;
        }
        return true;
    }

    /**
     * Seeds with pushCode's hash times 31 and folds in label through stringHashStep. Then isOn's 1
     * or 0 is added, the sum is multiplied by 31, and the favourite flag's 1 or 0 is added last.
     * For example, if h10 is 10, isOn is true and the opt-in is not a favourite, the result is (10
     * + 1) * 31 + 0 = 341.
     */
    @Override
    public final int hashCode() {
        int h10 = DataClassHelpers.stringHashStep(this.label, this.pushCode.hashCode() * 31, 31);
        int i10 = 1;
        int isOn = this.isOn ? 1 : 0;
        int i11 = (h10 + isOn) * 31;
        // i10 starts at 1 and drops to 0 when the opt-in is not a favourite.
        if (!this.isFavoritePushOptin) {
            i10 = 0;
        }
        return i11 + i10;
    }

    @Override
    public final String toString() {
        return TextBuilder.appendBooleanWithSuffix(new StringBuilder("PushOptInEntity(pushCode=").append(this.pushCode).append(", label=").append(this.label)
                .append(", isOn=").append(this.isOn).append(", isFavoritePushOptin="), this.isFavoritePushOptin, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Field order here is pushCode, label, isOn, isFavoritePushOptin, with booleans as 1 or 0;
        // a reader has to consume them in exactly this order.
        out.writeString(this.pushCode);
        out.writeString(this.label);
        out.writeInt(this.isOn ? 1 : 0);
        out.writeInt(this.isFavoritePushOptin ? 1 : 0);
    }
}
