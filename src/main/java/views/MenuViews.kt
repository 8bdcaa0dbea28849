package views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updateLayoutParams
import app.databinding.AccountMenuTitleBinding
import app.ui.menu.AccountMenuItemView
import app.ui.menu.CountViewItem
import app.ui.menu.ViewItem

/**
 * Builds the rows of an account menu, in list order: a CountViewItem becomes a section title with
 * count pixels of space above it, any other item an AccountMenuItemView bound to it.
 */
fun ViewBuilder.createViews(context: Context, items: List<ViewItem>): List<View> {
    val inflater = LayoutInflater.from(context)
    return items.map { item ->
        if (item is CountViewItem) {
            val title = AccountMenuTitleBinding.inflate(inflater, null, false)
            title.title.setText(item.textResId)
            title.extraSpace.updateLayoutParams { height = item.count }
            title.root
        } else {
            AccountMenuItemView(context, null).apply { setViewItem(item) }
        }
    }
}
