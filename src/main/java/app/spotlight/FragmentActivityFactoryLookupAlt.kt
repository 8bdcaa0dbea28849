package app.spotlight

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Supplies the hosting activity's default view model factory.
class FragmentActivityFactoryLookupAlt(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
