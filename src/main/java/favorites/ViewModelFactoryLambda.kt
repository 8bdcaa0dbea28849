/*
 * Chooses a view model factory: the owner's own default factory when it provides one, otherwise
 * the fragment's default factory.
 */
package favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

private class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved here at call time, not when the lambda is built.
        val owner = ownerLazy.value
        val extended = owner as? HasDefaultViewModelProviderFactory
        return extended?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
