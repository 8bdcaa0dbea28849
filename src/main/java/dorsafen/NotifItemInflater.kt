/*
 * Singleton inflater function that NotifAdapter uses for content rows, forwarding its arguments to
 * NotifItemBinding.inflate unchanged.
 */
package dorsafen

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.NotifItemBinding

internal object NotifItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> NotifItemBinding {
	override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotifItemBinding = NotifItemBinding.inflate(inflater, parent, attachToParent)
}
