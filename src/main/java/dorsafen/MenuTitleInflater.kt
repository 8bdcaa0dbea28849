/*
 * Singleton inflater function that NotifAdapter passes to ViewBindingUtils.viewBinding for title
 * rows; it forwards its three arguments to AccountMenuTitleBinding.inflate unchanged.
 */
package dorsafen

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.AccountMenuTitleBinding

internal object MenuTitleInflater : (LayoutInflater, ViewGroup?, Boolean) -> AccountMenuTitleBinding {
	override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountMenuTitleBinding = AccountMenuTitleBinding.inflate(inflater, parent, attachToParent)
}
