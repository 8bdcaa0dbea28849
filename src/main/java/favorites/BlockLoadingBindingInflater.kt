package favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.LoadingBlockBinding

/**
 * Static object containing the function to inflate a binding of a loading view holder.
 */
object BlockLoadingBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> LoadingBlockBinding {
    /**
     * Inflates the loading view holder layout and binds its UI elements to a binding object.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) = LoadingBlockBinding.inflate(inflater, parent, attachToParent)
}
