/*
 * Parcels the progress bar's position and duration together with the view's own saved state.
 */
package playercontrols;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import kk.SavedStateCreator;

public final class ProgressSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ProgressSavedState> CREATOR = new SavedStateCreator(11);
    public double position;
    public double duration;

    public ProgressSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads position and then duration, the order writeToParcel writes them; changing one order
     * means changing the other.
     */
    public ProgressSavedState(Parcel parcel) {
        super(parcel);
        position = parcel.readDouble();
        duration = parcel.readDouble();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeDouble(position);
        out.writeDouble(duration);
    }
}
