/*
 * Parcels the sound button's hidden and muted flags, each as an int 1 or 0, together with the
 * view's saved state.
 */
package playercontrols;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;


public final class SoundSavedState extends View.BaseSavedState {
    /**
     * Parcelable uses CREATOR to rebuild the state; newArray only allocates an array.
     */
    public static final Parcelable.Creator<SoundSavedState> CREATOR = new Parcelable.Creator<SoundSavedState>() {
        @Override
        public SoundSavedState createFromParcel(Parcel parcel) {
            return new SoundSavedState(parcel);
        }

        @Override
        public SoundSavedState[] newArray(int size) {
            return new SoundSavedState[size];
        }
    };
    public boolean hidden;
    public boolean muted;

    public SoundSavedState(Parcelable superState) {
        super(superState);
    }

    public SoundSavedState(Parcel parcel) {
        super(parcel);
        // Any value other than 1 reads as false; the reads follow the write order, hidden then
        // muted.
        hidden = parcel.readInt() == 1;
        muted = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(hidden ? 1 : 0);
        out.writeInt(muted ? 1 : 0);
    }
}
