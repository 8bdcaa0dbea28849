/*
 * Click handler that forwards a row click to the listener held by its view item. The action code
 * decides which cast is made: action 0 needs a MenuItemViewItem and any other code needs an
 * AboutViewItem, otherwise a ClassCastException is thrown on click.
 */
package app.ui.menu;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final ViewItem viewItem;

    public ItemClickListener(ViewItem viewItem, int action) {
        this.action = action;
        this.viewItem = viewItem;
    }

    @Override
    public final void onClick(View view) {
        ViewItem viewItem = this.viewItem;
        // 0: menu entry, otherwise: about entry
        switch (this.action) {
            case 0: {
                // Rejects a null stored item before the cast.
                Intrinsics.checkNotNullParameter(viewItem, "$viewItem");
                MenuItemViewItem menuItem = (MenuItemViewItem) viewItem;
                // The menu id passed on is the one fixed when the MenuItemViewItem was built.
                menuItem.listener.onMenuItemClicked(menuItem.menuItemId);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(viewItem, "$viewItem");
                AboutViewItem aboutItem = (AboutViewItem) viewItem;
                // Passes the item's label and its text resource id, with the id boxed to Integer.
                aboutItem.listener.onPushOptinChanged(aboutItem.label, viewItem.textResId);
                return;
            }
        }
    }
}
