package app.connection

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

/**
 * Returns the default view model factory of the navigation graph's back stack entry.
 */
object NavGraphViewModelFactoryProvider {
    operator fun invoke(entry: Lazy<NavBackStackEntry>): ViewModelProvider.Factory {
        // Reading entry.value initializes the lazy entry, so call this only once it can resolve.
        return entry.value.defaultViewModelProviderFactory
    }
}
