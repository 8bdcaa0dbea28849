/*
 * Menu entry holding a label, a navigation target and its type, two color strings and an image
 * reference. prepare resolves the image's original URL from the configuration's media and returns
 * 0 without setting height. originalUrl is derived, so it stays out of equality, hashing and the
 * text form, which all use the seven constructor fields.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.Media;
import com.quarilor.android.domain.models.MenuItem;

import app.dispatch.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemStyledViewItem extends ItemBase {
    public final String label;
    public final String target;
    public final MenuItem.Type targetType;
    public final String backgroundColor;
    public final String textColor;
    public final String imageId;
    public final String lastUpdate;
    public String originalUrl;

    /**
     * Unlike MenuItemViewItem, backgroundColor and textColor go through Intrinsics.checkNotNullParameter alongside label and
     * targetType.
     */
    public MenuItemStyledViewItem(String label, String target, MenuItem.Type targetType, String backgroundColor, String textColor, String imageId, String lastUpdate) {
        // target, imageId and lastUpdate may be null. equals treats null as an ordinary value, and
        // hashCode counts it as 0.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(targetType, "targetType");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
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
        // This is null when the configuration or its media is absent. Otherwise media builds it
        // from imageId and lastUpdate, either of which may be null.
        this.originalUrl =
            (configuration == null || (media = configuration.getMedia()) == null) ? null : media.getOriginalUrl(this.imageId, this.lastUpdate);
        // Returning 0 means a caller summing prepare results gets no height from this entry.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItemStyledViewItem)) {
            return false;
        }
        MenuItemStyledViewItem menuItemStyledViewItem = (MenuItemStyledViewItem) obj;
        if (!Intrinsics.areEqual(this.label, menuItemStyledViewItem.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, menuItemStyledViewItem.target)) {
            return false;
        }
        // targetType is compared by reference.
        if (this.targetType != menuItemStyledViewItem.targetType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, menuItemStyledViewItem.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, menuItemStyledViewItem.textColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, menuItemStyledViewItem.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastUpdate, menuItemStyledViewItem.lastUpdate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int labelHash = this.label.hashCode() * 31;
        String targetValue = this.target;
        // Label, target and targetType are folded with multipliers of 31. The two colors then go
        // through DataClassHelpers.stringHashStep, and the constructor guarantees neither is null
        // here.
        int targetTypeHash = (this.targetType.hashCode() + ((labelHash + (targetValue == null ? 0 : targetValue.hashCode())) * 31)) * 31;
        int colorsHash = DataClassHelpers.stringHashStep(this.textColor, DataClassHelpers.stringHashStep(this.backgroundColor, targetTypeHash, 31), 31);
        String image = this.imageId;
        int imageHash = (colorsHash + (image == null ? 0 : image.hashCode())) * 31;
        String update = this.lastUpdate;
        return imageHash + (update != null ? update.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text form uses the label Item rather than the class name.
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
