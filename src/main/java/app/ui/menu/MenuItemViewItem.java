/*
 * Menu row model that holds a text resource id, a MenuItemId and the listener to notify on click.
 * The listener must be non-null, while the menu id is not checked.
 */
package app.ui.menu;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemViewItem extends ViewItem {

    public final MenuItemId menuItemId;
    public final AccountItemListener listener;

    public MenuItemViewItem(int textResId, MenuItemId menuItemId, AccountItemListener clickListener) {
        super(textResId);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.menuItemId = menuItemId;
        this.listener = clickListener;
    }
}
