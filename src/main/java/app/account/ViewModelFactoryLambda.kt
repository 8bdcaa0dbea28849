/*
 * Supplies a ViewModelProvider.Factory on demand, preferring the owner's default factory over the
 * fragment's.
 */
package app.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryLambda(
    val fragment: Fragment,
    val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolved on invocation, not at construction.
        val owner = ownerProducer.value
        // Owners without a default factory fall back to the fragment's.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
