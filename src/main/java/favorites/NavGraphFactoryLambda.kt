/*
 * Returns the default view model factory of a navigation back-stack entry, resolving the lazy
 * entry only when invoked.
 */
package favorites

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

private class NavGraphFactoryLambda(
    private val navGraphEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return navGraphEntry.value.defaultViewModelProviderFactory
    }
}
