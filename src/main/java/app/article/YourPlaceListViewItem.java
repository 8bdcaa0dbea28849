/*
 * List block of menu entries whose measure sets a fixed item height and prepares every entry, but
 * leaves height unset. The key joins menuItems through ItemMapper.MENU_TARGET_ALT2 with ';'.
 * Equality and hashing cover both lists and the three colors.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.Configuration;

import java.util.List;

import app.dispatch.TextBuilder;
import app.ui.ContextColors;
import app.util.ItemMapper;
import kotlin.jvm.internal.Intrinsics;

public final class YourPlaceListViewItem extends ViewItem {
    public final List menuItems;
    public final List items;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;

    public YourPlaceListViewItem(List menuItems, List items, int textColor, int bgColor, int separatorColor) {
        // Unlike in TwoColumnsViewItem, menuItems gets no null check after the join.
        super(kotlin.collections.CollectionsKt.joinToString(menuItems, ";", "", "", -1, "...", (kotlin.jvm.functions.Function1) ItemMapper.MENU_TARGET_ALT2), textColor, bgColor, separatorColor);
        this.menuItems = menuItems;
        this.items = items;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.separatorColor = separatorColor;
    }

    @Override
    public final void measure(Context context, Configuration configuration) {
        // itemsHeight holds the single dimension block_services_item_height, not a sum over items,
        // so it stays the same for any list size.
        this.itemsHeight = ContextColors.dimenPx(R.dimen.block_services_item_height, context);
        // Elements are treated as ItemBase, so both menu entry variants are accepted. The return
        // value of each prepare call is dropped.
        for (ItemBase itemBase : (List<ItemBase>) this.items) {
            itemBase.prepare(context, configuration);
        }
    }

    @Override
    public final ViewItem copy() {
        return new YourPlaceListViewItem(this.menuItems, this.items, this.textColor, this.bgColor, this.separatorColor);
    }

    @Override
    public final int getBgColor() {
        return this.bgColor;
    }

    @Override
    public final int getSeparatorColor() {
        return this.separatorColor;
    }

    @Override
    public final int getTextColor() {
        return this.textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YourPlaceListViewItem)) {
            return false;
        }
        YourPlaceListViewItem yourPlaceListViewItem = (YourPlaceListViewItem) obj;
        if (!Intrinsics.areEqual(this.menuItems, yourPlaceListViewItem.menuItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, yourPlaceListViewItem.items)) {
            return false;
        }
        if (this.textColor != yourPlaceListViewItem.textColor) {
            return false;
        }
        if (this.bgColor != yourPlaceListViewItem.bgColor) {
            return false;
        }
        if (this.separatorColor != yourPlaceListViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of menuItems seeds the chain, items is folded in through
        // DataClassHelpers.listHashStep, and then the three colors follow with multipliers of 31.
        return ((((DataClassHelpers.listHashStep(this.items, this.menuItems.hashCode() * 31, 31) + this.textColor) * 31) + this.bgColor) * 31) + this.separatorColor;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("YourPlaceListViewItem(menuItems=");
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
