/*
 * Supplies a value for a fragment on each call, choosing among three sources by a numeric code.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// The type selects whether the fragment's arguments, the activity's ViewModelStore or the fragment itself is supplied
class FragmentArgumentProvider(val fragment: Fragment, val type: Int) : () -> Any {

    override fun invoke(): Any {
        // Codes in neither list, including negative ones, return the fragment itself.
        return when (type) {
            0, 1, 10, 14, 17, 18, 19, 23 -> {
                bundleArguments()
            }

            6, 7, 8, 9, 11, 12, 13, 16, 21, 22 -> {
                activityViewModelStore()
            }
            else -> fragment
        }
    }

    fun bundleArguments(): Bundle {
        // Throws instead of returning null, so every code in the first list needs arguments set on
        // the fragment.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    fun activityViewModelStore(): ViewModelStore = fragment.requireActivity().viewModelStore
}
