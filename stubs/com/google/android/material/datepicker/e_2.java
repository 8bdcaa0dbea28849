// Stand-in for a library Parcelable whose CREATOR the shrinker merged into parcel/creators/ModelCreator.java
// (R8-renamed Material date-picker validator holding one point in time, not reachable in the served
// material jar).
package com.google.android.material.datepicker;

public final class e_2 {
    public final long point;

    public e_2(long point) {
        this.point = point;
    }
}
