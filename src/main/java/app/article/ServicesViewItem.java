/*
 * Holds a block of services entries: a list of menu items, a parallel list of prepared service
 * items, and three colors. measure() reads its sizes from dimension resources and prepares each
 * service item, so every item's image URL is resolved against the configuration passed in. The
 * superclass receives the menu items joined into one string, and copy(), equals(), hashCode() and
 * toString() cover both lists and the colors.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.Configuration;

import java.util.Iterator;
import java.util.List;

import app.dispatch.TextBuilder;
import app.ui.ContextColors;
import app.util.ItemMapper;
import kotlin.jvm.internal.Intrinsics;

public final class ServicesViewItem extends ViewItem {
    /**
     * Both lists are raw types. measure() casts every element of items to MenuServiceItem, so any
     * other element type throws a ClassCastException there.
     */
    public final List menuItems;
    public final List items;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;

    public ServicesViewItem(List menuItems, List items, int textColor, int bgColor, int separatorColor) {
        // Each menu item is mapped through ItemMapper.MENU_TARGET_ALT and the results are joined
        // with ";", with no prefix or postfix and no limit (-1), so the "..." truncation marker is
        // never used. menuItems is read here before the null check below, so a null list fails
        // inside joinToString.
        super(kotlin.collections.CollectionsKt.joinToString(menuItems, ";", "", "", -1, "...", (kotlin.jvm.functions.Function1) ItemMapper.MENU_TARGET_ALT), textColor, bgColor, separatorColor);
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        this.menuItems = menuItems;
        // items is not null-checked in the constructor, but measure() iterates it and copy()
        // rejects null.
        this.items = items;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.separatorColor = separatorColor;
    }

    @Override
    public int getTextColor() {
        return this.textColor;
    }

    @Override
    public int getBgColor() {
        return this.bgColor;
    }

    @Override
    public int getSeparatorColor() {
        return this.separatorColor;
    }

    @Override
    public void measure(Context context, Configuration configuration) {
        // itemsHeight and height are reassigned from dimension resources on every call. The height draws on
        // the list top margin, item height, separator top margin and separator size.
        itemsHeight = ContextColors.dimensionOf(R.dimen.block_services_item_height, context);
        height = ContextColors.computeHeight(context,
                R.dimen.block_services_recyclerview_margin_top,
                R.dimen.block_services_item_height,
                R.dimen.block_services_separator_margin_top,
                R.dimen.separator_size);
        // Each service item is prepared after the heights are set. When the configuration is null,
        // every MenuServiceItem ends up with a null imageUrl.
        final Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((MenuServiceItem) it.next()).prepare(context, configuration);
        }
    }

    @Override
    public ViewItem copy() {
        int textColor = this.textColor;
        int bgColor = this.bgColor;
        int separatorColor = this.separatorColor;
        List menuItems = this.menuItems;
        // Both lists are shared with the new item, not duplicated, so a later prepare() on an
        // entry is visible through both items.
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        List items = this.items;
        Intrinsics.checkNotNullParameter(items, "items");
        return new ServicesViewItem(menuItems, items, textColor, bgColor, separatorColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServicesViewItem)) {
            return false;
        }
        ServicesViewItem servicesViewItem = (ServicesViewItem) obj;
        if (!Intrinsics.areEqual(this.menuItems, servicesViewItem.menuItems) || !Intrinsics.areEqual(this.items, servicesViewItem.items) || this.textColor != servicesViewItem.textColor || this.bgColor != servicesViewItem.bgColor || this.separatorColor != servicesViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is seeded with menuItems.hashCode() times 31, then folds in items and the three
        // colors with a multiplier of 31, matching the fields that equals() compares.
        return this.separatorColor + ((this.bgColor + ((this.textColor + DataClassHelpers.listHashStep(this.items,
                this.menuItems.hashCode() * 31,
                31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ServicesViewItem(menuItems=");
        sb.append(this.menuItems);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", bgColor=");
        sb.append(this.bgColor);
        sb.append(", separatorColor=");
        return TextBuilder.appendInt(sb, this.separatorColor, ")");
    }
}
