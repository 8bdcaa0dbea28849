package util

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewBindingUtils {
    /**
     * Inflates a row's binding for [parent] without attaching it: the RecyclerView adds the row.
     */
    fun <T> viewBinding(inflate: (LayoutInflater, ViewGroup?, Boolean) -> T, inflater: LayoutInflater, parent: ViewGroup?): T =
        inflate(inflater, parent, false)
}
