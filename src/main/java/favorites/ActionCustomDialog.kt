/*
 * Describes a navigation action to the custom dialog destination that carries one dialog type
 * argument, and its equality, hashing and text come from that value alone.
 */
package favorites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarilor.android.R
import com.quarilor.android.presentation.common.fragment.CustomDialog.Type
import java.io.Serializable

class ActionCustomDialog(
    val dialogType: Type
) : NavDirections {
    override val actionId: Int = R.id.action_customDialog

    override val arguments: Bundle
        get() {
            val __result = Bundle()
            // The check is on the declared class, so the cast that follows cannot fail, and
            // Parcelable wins when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                __result.putParcelable("dialogType", this.dialogType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
                __result.putSerializable("dialogType", this.dialogType as Serializable)
            } else {
                // This is thrown each time arguments is read, not when the action is constructed.
                throw UnsupportedOperationException(Type::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __result
        }

    override fun hashCode(): Int {
        return dialogType.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCustomDialog) return false
        if (dialogType != other.dialogType) return false
        return true
    }

    override fun toString(): String {
        return "ActionCustomDialog(dialogType=$dialogType)"
    }
}
