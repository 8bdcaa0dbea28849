/*
 * Callbacks for account menu rows: one for a menu item click by its id, and one for a label plus
 * text resource.
 */
package app.ui.menu;

public interface AccountItemListener {
    void onMenuItemClicked(MenuItemId menuItemId);

    void onPushOptinChanged(String label, Integer textResId);
}
