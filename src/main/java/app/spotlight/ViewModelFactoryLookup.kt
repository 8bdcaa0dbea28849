/*
 * Picks the factory used to create a view model, preferring the owner's default factory over the
 * fragment's.
 */
package app.spotlight

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the owner's default view model factory, falling back to the fragment's.
class ViewModelFactoryLookup(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        // The elvis fallback applies only to owners that provide a default factory. Any other
        // owner goes straight to the fragment's factory.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
