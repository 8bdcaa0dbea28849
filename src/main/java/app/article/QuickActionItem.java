/*
 * Describes one quick action button: its label, a target with its menu item type, and its colors.
 * It measures its own height from the label. prepare stores that height in the inherited height
 * field and returns it, which is how QuickActionsViewItem finds the tallest button. equals,
 * hashCode and toString cover all seven fields, including itemPadding, which the constructor
 * always sets to 0.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.R;
import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.MenuItem;

import dimens.Dimens;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ContextColors;

public final class QuickActionItem extends ItemBase {

    public final String label;
    public final String target;
    public final MenuItem.Type targetType;
    public final int backgroundColor;
    public final int itemPadding;
    public final int textColor;
    public final Integer strokeColor;

    /**
     * Only bit 0x20 of mask is read. backgroundColor is used as given, and target and strokeColor
     * may be null.
     */
    public QuickActionItem(String label, String target, MenuItem.Type targetType, int backgroundColor, int textColor, Integer strokeColor, int mask) {
        // Bit 0x20 of the mask marks a missing text color: fall back to black.
        if ((mask & 32) != 0) {
            textColor = R.color.black;
        }
        // label and targetType must not be null; they are checked after the mask is applied.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(targetType, "targetType");
        this.label = label;
        this.target = target;
        this.targetType = targetType;
        this.backgroundColor = backgroundColor;
        this.itemPadding = 0;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
    }

    @Override
    public int prepare(Context context, Configuration configuration) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The height is the label's measured text height, using the small text size, line height
        // and font resources, plus the vertical margin counted twice. For example, a 40 px label
        // with a 12 px margin gives 40 + 24 = 64.
        this.height = Dimens.measureTextHeight(this.label, context, R.dimen.small1_text_size, R.dimen.small1_line_height, R.font.golos_demi_bold) + (ContextColors.getDimensionPixelSize(R.dimen.block_quick_action_item_vertical_margin, context) * 2);
        return this.height;
    }

    /**
     * Compares all seven fields. strokeColor is an Integer, so it goes through
     * Intrinsics.areEqual, because == would compare the boxed objects.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickActionItem)) {
            return false;
        }
        QuickActionItem quickActionItem = (QuickActionItem) obj;
        if (!Intrinsics.areEqual(this.label, quickActionItem.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, quickActionItem.target)) {
            return false;
        }
        if (this.targetType != quickActionItem.targetType) {
            return false;
        }
        if (this.backgroundColor != quickActionItem.backgroundColor) {
            return false;
        }
        if (this.itemPadding != quickActionItem.itemPadding) {
            return false;
        }
        if (this.textColor != quickActionItem.textColor) {
            return false;
        }
        return Intrinsics.areEqual(this.strokeColor, quickActionItem.strokeColor);
    }

    public int hashCode() {
        // A null target or a null strokeColor contributes 0 to the hash.
        int hashCode = ((((((((((this.label.hashCode() * 31) + (this.target == null ? 0 : this.target.hashCode())) * 31) + this.targetType.hashCode()) * 31) + this.backgroundColor) * 31) + this.itemPadding) * 31) + this.textColor) * 31;
        Integer strokeColor = this.strokeColor;
        return hashCode + (strokeColor != null ? strokeColor.hashCode() : 0);
    }

    public String toString() {
        String label = this.label;
        String target = this.target;
        MenuItem.Type type = this.targetType;
        int backgroundColor = this.backgroundColor;
        int textColor = this.textColor;
        Integer strokeColor = this.strokeColor;
        // The printed prefix is Item rather than the class name.
        return "Item(label=" + label + ", target=" + target + ", targetType=" + type + ", backgroundColor=" + backgroundColor + ", itemPadding=" + this.itemPadding + ", textColor=" + textColor + ", strokeColor=" + strokeColor + ")";
    }
}
