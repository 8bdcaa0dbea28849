/*
 * Reads the lazily supplied owner each time extras are requested. Owners that do not provide a
 * default factory get CreationExtras.Empty.
 */
package app.spotlight

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the owner's default creation extras, or empty extras.
class ViewModelCreationExtrasLookup(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Lazy creates the owner only on first access.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
