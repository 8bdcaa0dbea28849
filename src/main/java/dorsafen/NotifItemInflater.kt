package dorsafen

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ViewAccountNotifItemBinding

/**
 * Passed to ViewBindingUtils.viewBinding in NotifAdapter to build CONTENT rows.
 */
internal object NotifItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ViewAccountNotifItemBinding {
	override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewAccountNotifItemBinding = ViewAccountNotifItemBinding.inflate(inflater, parent, attachToParent)
}
