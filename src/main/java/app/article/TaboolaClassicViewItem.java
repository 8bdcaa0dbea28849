/*
 * Wraps a single Taboola ad display in an item whose colors are fixed. Equality and hashing depend
 * only on the wrapped display. The color getters are not overridden here, so they come from the
 * superclass.
 */
package app.article;

import androidx.core.view.ViewCompat;

import com.quarilor.android.domain.models.display.TaboolaAdDisplay;
import kotlin.jvm.internal.Intrinsics;

public final class TaboolaClassicViewItem extends ViewItem {
    public final TaboolaAdDisplay taboolaAdDisplay;

    public TaboolaClassicViewItem(TaboolaAdDisplay taboolaAdDisplay) {
        // The first super argument is the class name, the same string for every instance.
        // ViewCompat.MEASURED_STATE_MASK (0xFF000000) fills the text and separator positions and
        // -1 (0xFFFFFFFF) fills the background position, which as ARGB ints are opaque black and
        // opaque white.
        super(TaboolaClassicViewItem.class.getName(), ViewCompat.MEASURED_STATE_MASK, -1, ViewCompat.MEASURED_STATE_MASK);
        Intrinsics.checkNotNullParameter(taboolaAdDisplay, "taboolaAdDisplay");
        this.taboolaAdDisplay = taboolaAdDisplay;
    }

    @Override
    public ViewItem copy() {
        TaboolaAdDisplay display = this.taboolaAdDisplay;
        Intrinsics.checkNotNullParameter(display, "taboolaAdDisplay");
        // The copy shares the same display object rather than duplicating it.
        return new TaboolaClassicViewItem(display);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaboolaClassicViewItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taboolaAdDisplay, ((TaboolaClassicViewItem) obj).taboolaAdDisplay)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The item's hash is the display's own hash, consistent with equals(), which compares only
        // the display.
        return this.taboolaAdDisplay.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TaboolaClassicViewItem(taboolaAdDisplay=");
        sb.append(this.taboolaAdDisplay);
        sb.append(')');
        return sb.toString();
    }
}
