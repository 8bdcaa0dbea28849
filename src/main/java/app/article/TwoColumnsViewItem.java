/*
 * Two-column block holding menu items plus their prepared entries. measure prepares each entry so
 * that its image URL resolves, but it computes no height. The key joins menuItems through
 * ItemMapper.MENU_TARGET_ALT3 with ", ". Equality and hashing cover both lists and the three
 * colors.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.domain.models.Configuration;

import java.util.List;

import app.dispatch.TextBuilder;
import app.util.ItemMapper;
import kotlin.jvm.internal.Intrinsics;

public final class TwoColumnsViewItem extends ViewItem {
    public final List menuItems;
    public final List items;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;

    public TwoColumnsViewItem(List menuItems, List items, int textColor, int bgColor, int separatorColor) {
        // A limit of -1 joins every menu item without truncation. The join runs before the null
        // check below.
        super(kotlin.collections.CollectionsKt.joinToString(menuItems, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) ItemMapper.MENU_TARGET_ALT3), textColor, bgColor, separatorColor);
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        this.menuItems = menuItems;
        this.items = items;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.separatorColor = separatorColor;
    }

    @Override // app.article.ViewItem
    public final void measure(Context context, Configuration configuration) {
        // Every element of items must be a MenuItemViewItem, because the loop's cast fails on any
        // other type, including MenuItemStyledViewItem.
        for (MenuItemViewItem item : (List<MenuItemViewItem>) this.items) {
            // The return value of prepare is ignored; only its effect of setting originalUrl
            // matters here.
            item.prepare(context, configuration);
        }
    }

    @Override // app.article.ViewItem
    public final ViewItem copy() {
        return new TwoColumnsViewItem(this.menuItems, this.items, this.textColor, this.bgColor, this.separatorColor);
    }

    @Override // app.article.ViewItem
    public final int getBgColor() {
        return this.bgColor;
    }

    @Override // app.article.ViewItem
    public final int getSeparatorColor() {
        return this.separatorColor;
    }

    @Override // app.article.ViewItem
    public final int getTextColor() {
        return this.textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TwoColumnsViewItem)) {
            return false;
        }
        TwoColumnsViewItem twoColumnsViewItem = (TwoColumnsViewItem) obj;
        if (!Intrinsics.areEqual(this.menuItems, twoColumnsViewItem.menuItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, twoColumnsViewItem.items)) {
            return false;
        }
        if (this.textColor != twoColumnsViewItem.textColor) {
            return false;
        }
        if (this.bgColor != twoColumnsViewItem.bgColor) {
            return false;
        }
        if (this.separatorColor != twoColumnsViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of menuItems seeds the chain, items is folded in through
        // DataClassHelpers.listHashStep, and then the colors are added with multipliers of 31.
        return ((((DataClassHelpers.listHashStep(this.items, this.menuItems.hashCode() * 31, 31) + this.textColor) * 31) + this.bgColor) * 31) + this.separatorColor;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TwoCollumnsViewItem(menuItems=");
        builder.append(this.menuItems);
        builder.append(", items=");
        builder.append(this.items);
        builder.append(", textColor=");
        builder.append(this.textColor);
        builder.append(", bgColor=");
        builder.append(this.bgColor);
        builder.append(", separatorColor=");
        return TextBuilder.describeInt(builder, this.separatorColor, ")");
    }
}
