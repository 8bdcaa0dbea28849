/*
 * Supplies the ViewModelProvider.Factory for a view model lookup, preferring the lazily resolved
 * store owner's default factory over the fragment's own.
 */
package dorsafen

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Factory producer for the viewModels() delegate
class FragmentViewModelFactoryLambda(
	private val fragment: Fragment,
	private val viewModelLazy: Lazy<ViewModelStoreOwner>,
	) : () -> ViewModelProvider.Factory {

	override fun invoke(): ViewModelProvider.Factory {
		val storeOwner = viewModelLazy.value
		// Reading value resolves the lazy owner at this point; an owner without a default factory
		// falls back to the fragment's.
		return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
	}
}
