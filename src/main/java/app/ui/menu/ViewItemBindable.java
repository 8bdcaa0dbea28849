/*
 * Contract for views that fill themselves from a ViewItem model.
 */
package app.ui.menu;

public interface ViewItemBindable {
    void setViewItem(ViewItem viewItem);
}
