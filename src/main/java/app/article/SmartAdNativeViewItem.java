/*
 * Wraps an ad placement key with three colors as an immutable item. The placement's string form
 * goes to the superclass. copy(), equals(), hashCode() and toString() cover the placement and the
 * colors, and the color getters read this class's own fields.
 */
package app.article;

import ad.mediation2.PlacementKey;
import kotlin.jvm.internal.Intrinsics;

public final class SmartAdNativeViewItem extends ViewItem {
    public final PlacementKey adPlacement;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;

    public SmartAdNativeViewItem(PlacementKey adPlacement, int textColor, int bgColor, int separatorColor) {
        // String.valueOf runs before the null check, so a null placement briefly produces "null"
        // as the first super argument before the check below throws.
        super(String.valueOf(adPlacement), textColor, bgColor, separatorColor);
        Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");
        this.adPlacement = adPlacement;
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
    public ViewItem copy() {
        int textColor = this.textColor;
        int bgColor = this.bgColor;
        int separatorColor = this.separatorColor;
        PlacementKey placementKey = this.adPlacement;
        // For any instance the constructor accepted, this check always passes.
        Intrinsics.checkNotNullParameter(placementKey, "adPlacement");
        return new SmartAdNativeViewItem(placementKey, textColor, bgColor, separatorColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmartAdNativeViewItem)) {
            return false;
        }
        SmartAdNativeViewItem smartAdNativeViewItem = (SmartAdNativeViewItem) obj;
        if (!Intrinsics.areEqual(this.adPlacement, smartAdNativeViewItem.adPlacement) || this.textColor != smartAdNativeViewItem.textColor || this.bgColor != smartAdNativeViewItem.bgColor || this.separatorColor != smartAdNativeViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This is the 31-multiplier fold over the placement's hash and the three colors. For
        // example, with a placement hash of 5 and colors 1, 2 and 3: 5*31 = 155, plus 1 gives 156,
        // times 31 gives 4836, plus 2 gives 4838, times 31 gives 149978, plus 3 gives 149981.
        return this.separatorColor + ((this.bgColor + ((this.textColor + (this.adPlacement.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SmartAdNativeViewItem(adPlacement=");
        sb.append(this.adPlacement);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", bgColor=");
        sb.append(this.bgColor);
        sb.append(", separatorColor=");
        sb.append(this.separatorColor);
        sb.append(')');
        return sb.toString();
    }
}
