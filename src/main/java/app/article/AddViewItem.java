/*
 * Value holder for a background and a text color string, with equality, hashing and a text form
 * built from both fields.
 */
package app.article;

import app.dispatch.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class AddViewItem extends ItemBase {
    public final String backgroundColor;
    public final String textColor;

    public AddViewItem(String backgroundColor, String textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddViewItem)) {
            return false;
        }
        AddViewItem addViewItem = (AddViewItem) obj;
        if (!Intrinsics.areEqual(this.backgroundColor, addViewItem.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, addViewItem.textColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Neither color is null-checked in the constructor, yet both are dereferenced here, so
        // hashing needs both non-null. The result is textColor.hashCode() + 31 *
        // backgroundColor.hashCode(), and it wraps on int overflow.
        return this.textColor.hashCode() + (this.backgroundColor.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text form begins with the label AddItem rather than the class name.
        StringBuilder builder = new StringBuilder("AddItem(backgroundColor=");
        builder.append(this.backgroundColor);
        builder.append(", textColor=");
        return TextBuilder.describe(builder, this.textColor, ")");
    }
}
