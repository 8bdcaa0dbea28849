// Stand-in for a library Parcelable whose CREATOR the shrinker merged into parcel/creators/ModelCreator.java
// (the library is not in the build or its constructor is not public): only the Parcel constructor that
// ModelCreator calls.
package com.google.android.material.timepicker;

import android.os.Parcel;

public class g_2 {
    public g_2(Parcel source) {
    }
}
