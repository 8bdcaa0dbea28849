/*
 * Looks up the back stack entry of the onboarding navigation graph through the fragment's
 * NavController.
 */
package app.connection

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.quarilor.android.R

/**
 * Returns the back stack entry of the onboarding graph.
 */
object OnboardingBackStackEntryProvider {
    /**
     * Every branch, whatever the index, asks for the same graph id; getBackStackEntry throws
     * IllegalArgumentException when that graph is not on the back stack, so the fragment must sit
     * inside the onboarding graph.
     */
    operator fun invoke(fragment: Fragment, index: Int): NavBackStackEntry = when (index) {
        0-> fragment.findNavController().getBackStackEntry(R.id.onboarding_graph)
        1-> fragment.findNavController().getBackStackEntry(R.id.onboarding_graph)
        2-> fragment.findNavController().getBackStackEntry(R.id.onboarding_graph)
        3-> fragment.findNavController().getBackStackEntry(R.id.onboarding_graph)
        else -> fragment.findNavController().getBackStackEntry(R.id.onboarding_graph)
    }
}
