package app.connection

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

/**
 * Returns the default creation extras of the navigation graph's back stack entry.
 */
object NavGraphCreationExtrasProvider {
    /**
     * Both branches return the same extras; reading entry.value resolves the lazy back stack entry
     * on first use.
     */
    operator fun invoke(entry: Lazy<NavBackStackEntry>, index: Int): CreationExtras = when (index) {
        0-> entry.value.defaultViewModelCreationExtras
        else -> entry.value.defaultViewModelCreationExtras
    }
}
