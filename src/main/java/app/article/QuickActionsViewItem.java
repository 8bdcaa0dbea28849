/*
 * Lays out a row of quick action buttons built from menu items. The base class receives the menu
 * items, mapped by ItemMapper.MENU_TARGET and joined with semicolons, so rows with the same mapped
 * values pass the same string. measure prepares every button, records the tallest height as
 * itemsHeight, then sets the row height from two vertical margins plus a per-item sum. copy shares
 * both lists with the original.
 */
package app.article;

import android.content.Context;

import app.dispatch.TextBuilder;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.Configuration;

import app.util.ItemMapper;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ContextColors;

public final class QuickActionsViewItem extends ViewItem {

    public final List menuItems;
    public final List<QuickActionItem> items;
    public final int textColor4;
    public final int bgColor4;
    public final int separatorColor4;

    public QuickActionsViewItem(List menuItems, List<QuickActionItem> items, int textColor4, int bgColor4, int separatorColor4) {
        // Uses separator ;, an empty prefix and postfix, and limit -1, so nothing is truncated and
        // the ... marker is never added. For example, mapped values a and b give a;b.
        super(CollectionsKt.joinToString(menuItems, ";", "", "", -1, "...", (kotlin.jvm.functions.Function1) ItemMapper.MENU_TARGET), textColor4, bgColor4, separatorColor4);
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        this.menuItems = menuItems;
        this.items = items;
        this.textColor4 = textColor4;
        this.bgColor4 = bgColor4;
        this.separatorColor4 = separatorColor4;
    }

    @Override
    public void measure(Context context, Configuration configuration) {
        List<QuickActionItem> list = this.items;
        // Every item gets the height of the tallest one; an empty list fails.
        Iterator<QuickActionItem> it = list.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        // The first item seeds the maximum. prepare still runs on every item, because each item
        // stores its own height. For example, heights 40, 56 and 48 leave 56.
        int prepare = ((QuickActionItem) it.next()).prepare(context, configuration);
        while (it.hasNext()) {
            int prepare2 = ((QuickActionItem) it.next()).prepare(context, configuration);
            if (prepare < prepare2) {
                prepare = prepare2;
            }
        }
        this.itemsHeight = prepare;
        // The row height is the top and bottom margin resources plus what ContextColors.sumBy
        // totals over the items with BlockItemMapper. It is computed after itemsHeight is set.
        this.height = ContextColors.getDimensionsSum(context, R.dimen.block_quick_action_vertical_margin, R.dimen.block_quick_action_vertical_margin) + ContextColors.sumBy(list, new BlockItemMapper(context, configuration, 2));
    }

    @Override
    public ViewItem copy() {
        int textColor = this.textColor4;
        int bgColor = this.bgColor4;
        int separatorColor = this.separatorColor4;
        List menuItems = this.menuItems;
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        List<QuickActionItem> items = this.items;
        Intrinsics.checkNotNullParameter(items, "items");
        return new QuickActionsViewItem(menuItems, items, textColor, bgColor, separatorColor);
    }

    @Override
    public int getBgColor() {
        return this.bgColor4;
    }

    @Override
    public int getSeparatorColor() {
        return this.separatorColor4;
    }

    @Override
    public int getTextColor() {
        return this.textColor4;
    }

    /**
     * Compares both lists with their own equals, null-safe through Intrinsics.areEqual, then the
     * three colors. itemsHeight and height are not compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickActionsViewItem)) {
            return false;
        }
        QuickActionsViewItem quickActionsViewItem = (QuickActionsViewItem) obj;
        if (!Intrinsics.areEqual(this.menuItems, quickActionsViewItem.menuItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, quickActionsViewItem.items)) {
            return false;
        }
        if (this.textColor4 != quickActionsViewItem.textColor4) {
            return false;
        }
        if (this.bgColor4 == quickActionsViewItem.bgColor4) {
            return this.separatorColor4 == quickActionsViewItem.separatorColor4;
        }
        return false;
    }

    public int hashCode() {
        // Combines the same five fields as equals with factor 31.
        return (((((((this.menuItems.hashCode() * 31) + this.items.hashCode()) * 31) + this.textColor4) * 31) + this.bgColor4) * 31) + this.separatorColor4;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("QuickActionsViewItem(menuItems=");
        sb.append(this.menuItems);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", textColor=");
        sb.append(this.textColor4);
        sb.append(", bgColor=");
        sb.append(this.bgColor4);
        sb.append(", separatorColor=");
        return TextBuilder.finish(sb, this.separatorColor4, ")");
    }
}
