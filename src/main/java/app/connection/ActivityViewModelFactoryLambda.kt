/*
 * Returns the host activity's default ViewModel factory when invoked; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package app.connection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
