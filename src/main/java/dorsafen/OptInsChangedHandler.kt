/*
 * Callback that pushes a new item list into the adapter of the fragment's radioButton
 * RecyclerView; if that adapter is not a NotifAdapter, the list is dropped.
 */
package dorsafen

import androidx.recyclerview.widget.RecyclerView
import com.quarilor.android.presentation.ui.account.notif.DorsaFenFragment

internal class OptInsChangedHandler(
	private val fragment: DorsaFenFragment,
) : (List<NotifItem>) -> Unit {

	override fun invoke(list: List<NotifItem>) {
		val adapter = (fragment.binding.radioButton as RecyclerView).adapter as? NotifAdapter
		adapter?.submitList(list)
	}
}
