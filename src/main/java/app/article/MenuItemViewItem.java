/*
 * Menu entry with the same fields and behavior as MenuItemStyledViewItem, except that only label
 * and targetType are null-checked, so backgroundColor and textColor may be null. prepare fills
 * originalUrl from the configuration's media and returns 0 without setting height. Equality,
 * hashing and the text form use the seven constructor fields and leave out originalUrl.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.Media;
import com.quarilor.android.domain.models.MenuItem;

import app.dispatch.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemViewItem extends ItemBase {
    public final String label;
    public final String target;
    public final MenuItem.Type targetType;
    public final String backgroundColor;
    public final String textColor;
    public final String imageId;
    public final String lastUpdate;
    public String originalUrl;

    /**
     * Only label and targetType are required; the other five parameters may be null.
     */
    public MenuItemViewItem(String label, String target, MenuItem.Type targetType, String backgroundColor, String textColor, String imageId, String lastUpdate) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(targetType, "targetType");
        this.label = label;
        this.target = target;
        this.targetType = targetType;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.imageId = imageId;
        this.lastUpdate = lastUpdate;
    }

    @Override
    public final int prepare(Context context, Configuration configuration) {
        Media media;
        // originalUrl stays null when there is no configuration or no media.
        this.originalUrl =
            (configuration == null || (media = configuration.getMedia()) == null) ? null : media.getOriginalUrl(this.imageId, this.lastUpdate);
        // Returning 0 leaves this entry's height contribution at nothing for any caller that sums
        // the results.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItemViewItem)) {
            return false;
        }
        MenuItemViewItem menuItemViewItem = (MenuItemViewItem) obj;
        if (!Intrinsics.areEqual(this.label, menuItemViewItem.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, menuItemViewItem.target)) {
            return false;
        }
        if (this.targetType != menuItemViewItem.targetType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, menuItemViewItem.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, menuItemViewItem.textColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, menuItemViewItem.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastUpdate, menuItemViewItem.lastUpdate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int labelHash = this.label.hashCode() * 31;
        String targetValue = this.target;
        int targetTypeHash = (this.targetType.hashCode() + ((labelHash + (targetValue == null ? 0 : targetValue.hashCode())) * 31)) * 31;
        // The colors are folded through DataClassHelpers.stringHashStep, and unlike in the styled
        // variant they can be null here.
        int colorsHash = DataClassHelpers.stringHashStep(this.textColor, DataClassHelpers.stringHashStep(this.backgroundColor, targetTypeHash, 31), 31);
        String image = this.imageId;
        // A null imageId or lastUpdate hashes as 0.
        int imageHash = (colorsHash + (image == null ? 0 : image.hashCode())) * 31;
        String update = this.lastUpdate;
        return imageHash + (update != null ? update.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Item(label=");
        builder.append(this.label);
        builder.append(", target=");
        builder.append(this.target);
        builder.append(", targetType=");
        builder.append(this.targetType);
        builder.append(", backgroundColor=");
        builder.append(this.backgroundColor);
        builder.append(", textColor=");
        builder.append(this.textColor);
        builder.append(", imageId=");
        builder.append(this.imageId);
        builder.append(", lastUpdate=");
        return TextBuilder.describe(builder, this.lastUpdate, ")");
    }
}
