/*
 * Base for menu row models, holding the text resource id that AccountMenuItemView sets as the row
 * title.
 */
package app.ui.menu;

public abstract class ViewItem {
    public final int textResId;

    public ViewItem(int resId) {
        this.textResId = resId;
    }
}
