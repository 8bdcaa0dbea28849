/*
 * Supplies CreationExtras for a view model by resolving the lazy owner and reading its default
 * creation extras. It falls back to CreationExtras.Empty when the owner has no default factory.
 */
package app.account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val ownerProducer: Lazy<*>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val owner = ownerOf(ownerProducer)
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    private companion object {
        fun ownerOf(lazy: Lazy<*>): ViewModelStoreOwner = lazy.value as ViewModelStoreOwner
    }
}
