package app.tracking

import android.view.Menu
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Selects the bottom bar tab at [index] of [menu] (kind 0).
 */
class TabSelectAction(
    private val menu: Menu,
    private val index: Int,
    private val bottomNavView: BottomNavigationView,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        bottomNavView.selectedItemId = menu.getItem(index).itemId
    }
}
