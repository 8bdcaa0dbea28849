package dorsafen

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ViewAccountMenuTitleBinding

/**
 * Passed to ViewBindingUtils.viewBinding in NotifAdapter to build TITLE rows.
 */
internal object MenuTitleInflater : (LayoutInflater, ViewGroup?, Boolean) -> ViewAccountMenuTitleBinding {
	override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewAccountMenuTitleBinding = ViewAccountMenuTitleBinding.inflate(inflater, parent, attachToParent)
}
