package app.connection

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Every kind returns the activity's default creation extras
internal class RequireActivityExtrasLambda(private val fragment: Fragment, private val kind: Int) : () -> CreationExtras {
    /**
     * kind is ignored, and requireActivity throws IllegalStateException when the fragment is
     * detached.
     */
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
