/*
 * Describes one entry of a services menu: a label, an optional target with its type, colors given
 * as strings, and an optional image id with a last-update value. prepare() turns the image id and
 * last update into a URL through the configuration's media and stores it in the mutable imageUrl
 * field. equals() and hashCode() leave imageUrl out, so preparing an item never changes how it
 * compares or hashes.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.Media;
import com.quarilor.android.domain.models.MenuItem;

import app.dispatch.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class MenuServiceItem extends ItemBase {
    public final String label;
    public final String target;
    public final MenuItem.Type targetType;
    public final String backgroundColor;
    public final String textColor;
    public final String imageId;
    public final String lastUpdate;
    /**
     * This field is written only by prepare(). It is null until then, and becomes null again when
     * prepare() runs without media.
     */
    public String imageUrl;

    /**
     * label, targetType, backgroundColor and textColor must be non-null. target, imageId and
     * lastUpdate may be null.
     */
    public MenuServiceItem(String label, String target, MenuItem.Type targetType, String backgroundColor, String textColor, String imageId, String lastUpdate) {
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
    public int prepare(Context context, Configuration configuration) {
        Media media;
        String url = null;
        if (!(configuration == null || (media = configuration.getMedia()) == null)) {
            url = media.getOriginalUrl(this.imageId, this.lastUpdate);
        }
        this.imageUrl = url;
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuServiceItem)) {
            return false;
        }
        MenuServiceItem menuServiceItem = (MenuServiceItem) obj;
        // imageUrl is deliberately absent here and in hashCode(), which keeps the two consistent.
        // targetType is compared by reference.
        if (!Intrinsics.areEqual(this.label, menuServiceItem.label) || !Intrinsics.areEqual(this.target, menuServiceItem.target) || this.targetType != menuServiceItem.targetType || !Intrinsics.areEqual(this.backgroundColor, menuServiceItem.backgroundColor) || !Intrinsics.areEqual(this.textColor, menuServiceItem.textColor) || !Intrinsics.areEqual(this.imageId, menuServiceItem.imageId) || !Intrinsics.areEqual(this.lastUpdate, menuServiceItem.lastUpdate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds label, then the nullable target (0 when null), then targetType, then the
        // two color strings, then the nullable imageId and lastUpdate, multiplying by 31 between
        // steps.
        int m = this.label.hashCode() * 31;
        String target = this.target;
        int h = DataClassHelpers.stringHashStep(this.textColor,
                DataClassHelpers.stringHashStep(this.backgroundColor,
                        (this.targetType.hashCode() + (((m + (target == null ? 0 : target.hashCode())) * 31)) * 31),
                        31),
                31);
        String imageId = this.imageId;
        int lastUpdateHash = 0;
        int hashCode = (h + (imageId == null ? 0 : imageId.hashCode())) * 31;
        String lastUpdate = this.lastUpdate;
        if (lastUpdate != null) {
            lastUpdateHash = lastUpdate.hashCode();
        }
        return hashCode + lastUpdateHash;
    }

    @Override
    public String toString() {
        // imageUrl is not printed. The last value and the closing parenthesis are appended through
        // TextBuilder.appendString.
        StringBuilder sb = new StringBuilder("Item(label=");
        sb.append(this.label);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(", targetType=");
        sb.append(this.targetType);
        sb.append(", backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", imageId=");
        sb.append(this.imageId);
        sb.append(", lastUpdate=");
        return TextBuilder.appendString(sb, this.lastUpdate, ")");
    }
}
