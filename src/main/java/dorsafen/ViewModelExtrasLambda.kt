/*
 * Supplies CreationExtras for a view model lookup: the lazily resolved store owner's default
 * extras when it provides them, otherwise CreationExtras.Empty.
 */
package dorsafen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Extras producer for the viewModels() delegate
class ViewModelExtrasLambda(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    ) : () -> CreationExtras {

	override fun invoke(): CreationExtras {
		val storeOwner = viewModelLazy.value
		return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
	}
}
