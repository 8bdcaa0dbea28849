// Stand-in for a library Parcelable whose CREATOR the shrinker merged into parcel/creators/ModelCreator.java
// (R8-renamed Material date-picker calendar constraints, not reachable in the served material jar): the
// start, end and opening months, the date validator and the first day of the week.
package com.google.android.material.datepicker;

public final class c_2 {
    public final t_2 start;
    public final t_2 end;
    public final b validator;
    public final t_2 openAt;
    public final int firstDayOfWeek;

    public c_2(t_2 start, t_2 end, b validator, t_2 openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
