// Stand-in for a library Parcelable whose CREATOR the shrinker merged into parcel/creators/ModelCreator.java
// (R8-renamed Material date-picker date validator, not reachable in the served material jar): only the type.
package com.google.android.material.datepicker;

import android.os.Parcelable;

public interface b extends Parcelable {
}
