/*
 * Builds navigation directions for a fixed action whose only argument is a dialog type, always
 * FavoriteDialogType.INSTANCE. Reading arguments packs that value into a new Bundle under the
 * "dialogType" key, as Parcelable or Serializable depending on what CustomDialog.Type implements.
 * equals and hashCode rely only on dialogType, so separate instances act as equal directions.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarilor.android.R
import com.quarilor.android.presentation.common.fragment.CustomDialog
import com.quarilor.android.presentation.common.fragment.FavoriteDialogType
import java.io.Serializable

class ActionCustomDialog : NavDirections {

    val dialogType: CustomDialog.Type = FavoriteDialogType.INSTANCE

    override val actionId: Int = R.id.action_customDialog

    /**
     * @return data bundle to pass to the navigated to destination
     */
    override val arguments: Bundle
        get() {
            val __outArguments = Bundle()
            run {
                // The test looks at the declared CustomDialog.Type class, not the runtime class of
                // dialogType, so the same branch is taken on every read and the cast depends on
                // the instance matching it.
                if (Parcelable::class.java.isAssignableFrom(CustomDialog.Type::class.java)) {
                    __outArguments.putParcelable("dialogType",
                        dialogType as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(CustomDialog.Type::class.java)) {
                    __outArguments.putSerializable("dialogType", dialogType as Serializable)
                }
                else {
                    // When CustomDialog.Type is neither Parcelable nor Serializable, every read of
                    // arguments throws instead of returning a Bundle without the key.
                    throw UnsupportedOperationException("${CustomDialog.Type::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return __outArguments
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCustomDialog) return false
        if (dialogType != other.dialogType) return false
        return true
    }

    /**
     * Hashes only dialogType, which matches the single field compared in equals.
     */
    override fun hashCode(): Int {
        var result = dialogType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionCustomDialog(dialogType=$dialogType)"
    }
}
