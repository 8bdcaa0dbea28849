/*
 * Pairs a view with its TransitionType and compares instances by value.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class TransitionViewState {

    public final View view;
    public final TransitionType type;

    public TransitionViewState(View view, TransitionType type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransitionViewState)) return false;
        TransitionViewState that = (TransitionViewState) other;
        // Views are compared with areEqual, while type is compared by reference with ==.
        return Intrinsics.areEqual(this.view, that.view) && this.type == that.type;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here, or a NullPointerException is thrown. The view's hash
        // is weighted by 31 and then added to the type's hash.
        return this.type.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TransitionView(view=" + this.view + ", type=" + this.type + ")";
    }
}
