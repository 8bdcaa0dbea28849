/*
 * A singleton empty screen state with value-style equals and hashCode, where hashCode hashes a
 * fixed array and so is constant.
 */
package app.state

import screen.ScreenState

object EmptyState : ScreenState {

    // Every field of this state is constant, so any instance equals this one.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EmptyState) return false
        // Every null comparison here is true, so any EmptyState reaching this line is reported
        // equal.
        return (null == null) &&
                (null == null) &&
                (null == null) &&
                (null == null) &&
                (null == null)
    }

    override fun hashCode(): Int {
        return arrayOf(
            false,
            false,
            null,
            false,
            false,
            null,
            null,
            null,
            null
        ).contentHashCode()
    }

}
