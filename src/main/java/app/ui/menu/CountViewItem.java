/*
 * Menu row model carrying a text resource id and an integer count.
 */
package app.ui.menu;

public final class CountViewItem extends ViewItem {
    public final int count;

    public CountViewItem(int resId, int count) {
        super(resId);
        this.count = count;
    }
}
