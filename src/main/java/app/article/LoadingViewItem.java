/*
 * Placeholder entry identified only by an index, drawn with fixed black text and separator colors
 * on a white background.
 */
package app.article;

import android.graphics.Color;

import app.dispatch.TextBuilder;

public final class LoadingViewItem extends ViewItem {
    public final int index;

    public LoadingViewItem(int index) {
        // Every instance shares the class name as its key, so only index tells instances apart in
        // equals and hashCode; for example, LoadingViewItem(3) hashes to 3. The base getters
        // return the colors passed here.
        super(LoadingViewItem.class.getName(), Color.BLACK, Color.WHITE, Color.BLACK);
        this.index = index;
    }

    @Override // app.article.ViewItem
    public final ViewItem copy() {
        return new LoadingViewItem(this.index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingViewItem)) {
            return false;
        }
        LoadingViewItem loadingViewItem = (LoadingViewItem) obj;
        if (this.index != loadingViewItem.index) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.index;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LoadingViewItem(index=");
        return TextBuilder.describeInt(builder, this.index, ")");
    }
}
