package app.connection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default view model factory of the fragment's activity.
 */
object ActivityViewModelFactoryA {
    operator fun invoke(fragment: Fragment): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
