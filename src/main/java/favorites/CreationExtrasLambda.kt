/*
 * Supplies creation extras for a view model owner, and falls back to empty extras when the owner
 * offers no defaults.
 */
package favorites

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

private class CreationExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value here defers resolving the owner until the extras are first requested.
        val owner = ownerLazy.value
        val extended = owner as? HasDefaultViewModelProviderFactory
        return extended?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
