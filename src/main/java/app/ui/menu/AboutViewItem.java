/*
 * Menu row model for the about entry. It stores a text resource id, a label and the
 * AccountAboutFragment as its AccountItemListener. Unlike MenuItemViewItem, neither the label nor
 * the listener is null-checked.
 */
package app.ui.menu;

import com.quarilor.android.presentation.ui.account.about.AccountAboutFragment;

public final class AboutViewItem extends ViewItem {

    public final String label;
    public final AccountItemListener listener;

    public AboutViewItem(int textResId, String label, AccountAboutFragment accountAboutFragment) {
        super(textResId);
        this.label = label;
        this.listener = accountAboutFragment;
    }
}
