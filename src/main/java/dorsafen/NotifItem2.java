/*
 * Holds one opt-in row of the notification list: the PushOptIn, whether it is the main row, and
 * two mutable flags for enabled and on. Equality and hashing cover all four fields.
 */
package dorsafen;

import kotlin.jvm.internal.Intrinsics;

import com.quarilor.android.domain.models.PushOptIn;


public final class NotifItem2 implements NotifItem {
    public final PushOptIn optIn;
    public final boolean isMain;
    public boolean isEnabled;
    public boolean isOn;

    /**
     * For example, mask 8 with isOn true stores isOn false and leaves the other flags as passed,
     * while mask 2 forces isMain false. The optIn must be non-null.
     */
    public NotifItem2(PushOptIn pushOptIn, boolean isMain, boolean isEnabled, boolean isOn, int defaultsMask) {
        Intrinsics.checkNotNullParameter(pushOptIn, "optIn");
        // Each set bit in defaultsMask resets the matching flag to false.
        isMain = (defaultsMask & 2) != 0 ? false : isMain;
        isEnabled = (defaultsMask & 4) != 0 ? false : isEnabled;
        isOn = (defaultsMask & 8) != 0 ? false : isOn;
        this.optIn = pushOptIn;
        this.isMain = isMain;
        this.isEnabled = isEnabled;
        this.isOn = isOn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotifItem2)) {
            return false;
        }
        NotifItem2 other = (NotifItem2) obj;
        PushOptIn pushOptIn = other.optIn;
        if (!Intrinsics.areEqual(this.optIn, pushOptIn) || this.isMain != other.isMain || this.isEnabled != other.isEnabled || this.isOn != other.isOn) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields with multiplier 31: for an optIn hash h and flags false, true, true, the
     * result is ((h*31+0)*31+1)*31+1, wrapping on overflow. Because isEnabled and isOn are
     * mutable, the hash changes whenever either is set.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.optIn.hashCode() * 31;
        int withMain = (hashCode + (this.isMain ? 1 : 0)) * 31;
        int withEnabled = (withMain + (this.isEnabled ? 1 : 0)) * 31;
        return withEnabled + (this.isOn ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "Notification(optIn=" + this.optIn + ", isMain=" + this.isMain + ", isEnabled=" + this.isEnabled + ", isOn=" + this.isOn + ")";
    }
}
