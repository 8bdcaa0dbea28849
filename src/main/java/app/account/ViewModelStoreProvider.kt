package app.account

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: Lazy<*>,
    private val id: Int
) : Function0<ViewModelStore> {

    // Every variant reads the store of the lazily resolved owner.
    override fun invoke(): ViewModelStore =
        ownerOf(ownerProducer).viewModelStore

    private companion object {
        /**
         * Reading the lazy value creates the owner on first use. A non-owner value throws
         * ClassCastException.
         */
        fun ownerOf(lazy: Lazy<*>): ViewModelStoreOwner = lazy.value as ViewModelStoreOwner
    }
}
