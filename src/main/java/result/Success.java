/*
 * Success view state holding a value of any type and an optional cache info flag, with equality
 * over both fields using equals.
 */
package result;

import app.auth.CacheInfo;
import kotlin.jvm.internal.Intrinsics;

public final class Success<T> extends ViewState<T> {
    public final CacheInfo flag;
    public final T value;

    public Success(T value, CacheInfo flag) {
        this.value = value;
        this.flag = flag;
    }

    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof Success)) {
            result = false;
        } else {
            Success that = (Success) other;
            if (!Intrinsics.areEqual(this.value, that.value)) {
                result = false;
            } else if (!Intrinsics.areEqual(this.flag, that.flag)) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    public final int hashCode() {
        int flagHash = 0;
        Object currentValue = this.value;
        int valueHash;
        // A null value hashes to 0.
        if (currentValue == null) {
            valueHash = 0;
        } else {
            valueHash = currentValue.hashCode();
        }
        int hash = valueHash * 31;
        CacheInfo flag = this.flag;
        // Only the cache info's cached boolean enters the hash, as 0 or 1, and a null flag counts
        // as 0. Example: value hash 10 with cached true gives 10*31 + 1 = 311.
        if (flag != null) {
            flagHash = flag.cached ? 1 : 0;
            if (flagHash != 0) {
                flagHash = 1;
            }
        }
        return hash + flagHash;
    }

    public final String toString() {
        return "Success(value=" + this.value + ", flag=" + this.flag + ")";
    }
}
