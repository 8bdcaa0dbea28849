/*
 * Wraps the single navigation argument, the dialog type stored under "dialogType"; fromBundle
 * checks that it is present and non-null, and equality, hash and text form depend on that value
 * alone.
 */
package com.quarilor.android.presentation.common.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;


public final class CustomDialogArgs implements NavArgs {
    public final CustomDialog.Type dialogType;

    public CustomDialogArgs(CustomDialog.Type dialogType) {
        this.dialogType = dialogType;
    }

    public static final CustomDialogArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle needs this class loader to unparcel app classes such as the CustomDialog.Type
        // subclasses; without it reading the value can fail to find them.
        bundle.setClassLoader(CustomDialogArgs.class.getClassLoader());
        CustomDialog.Type type;
        if (bundle.containsKey("dialogType")) {
            // The check tests the declared Type class, not the stored value, so it gives the same
            // result on every call.
            if (!Parcelable.class.isAssignableFrom(CustomDialog.Type.class) && !Serializable.class.isAssignableFrom(CustomDialog.Type.class)) {
                throw new UnsupportedOperationException(CustomDialog.Type.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                type = (CustomDialog.Type) bundle.get("dialogType");
                // A key that is present but holds null is rejected, so args built here never hold
                // a null type, and a missing key is rejected below.
                if (type == null) {
                    throw new IllegalArgumentException("Argument \"dialogType\" is marked as non-null but was passed a null value.");
                } else {
                    return new CustomDialogArgs(type);
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"dialogType\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final int hashCode() {
        // Equal args share a hash, because hashCode and equals both rely on dialogType alone.
        return this.dialogType.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof CustomDialogArgs) {
            CustomDialogArgs otherArgs = (CustomDialogArgs) other;
            // Intrinsics.areEqual copes with nulls and otherwise uses the type's equals; since the
            // singleton types come back from a parcel as INSTANCE, restored args compare equal to
            // the ones written.
            if (Intrinsics.areEqual(this.dialogType, otherArgs.dialogType)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        return "CustomDialogArgs(dialogType=" + this.dialogType + ")";
    }
}
