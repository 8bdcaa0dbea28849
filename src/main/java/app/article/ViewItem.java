/*
 * Base for measurable blocks keyed by a string, with three colors, a total height and a children's
 * height that measure fills in; by default measure does nothing. Subclasses repeat the color
 * fields and override the getters to return their own copies, while LoadingViewItem keeps these
 * base getters.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.domain.models.Configuration;

public abstract class ViewItem {
    public final String key;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;
    public int itemsHeight;
    public int height;
    public int spacing;

    public ViewItem(String key, int textColor, int bgColor, int separatorColor) {
        this.key = key;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.separatorColor = separatorColor;
    }

    public abstract ViewItem copy();

    public void measure(Context context, Configuration configuration) {
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public int getSeparatorColor() {
        return this.separatorColor;
    }

    public int getTextColor() {
        return this.textColor;
    }
}
