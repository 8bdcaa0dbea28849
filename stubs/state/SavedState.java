// Stand-in for a library Parcelable whose CREATOR the shrinker merged into parcel/creators/ModelCreator.java
// (the library is not in the build or its constructor is not public): only the Parcel constructor that
// ModelCreator calls.
package state;

import android.os.Parcel;

public class SavedState {
    public SavedState(Parcel source) {
    }
}
