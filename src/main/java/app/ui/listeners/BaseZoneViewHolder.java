/*
 * Common base for the zone holders. It tints the tag backgrounds once at construction. On each
 * bind, it applies the ViewItem's background, text and separator colors through the title and
 * separator views that subclasses return. Subclasses call super.bind first and then fill their own
 * content.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ViewItem;
import app.binding.FeedItemListener;

import com.quarilor.android.R;

import colors.ContextColors;

import util.AppUtils;

public abstract class BaseZoneViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    /**
     * Decides whether the constructor tints the tags and which rubric background bind chooses.
     */
    public final boolean showTags;

    public abstract View[] getSeparatorViews();

    public abstract AppCompatTextView[] getTitleViews();

    /**
     * Each tag lookup is null-checked because a layout may lack that id. With showTags false,
     * nothing is tinted here.
     */
    private BaseZoneViewHolder(ViewGroup viewGroup, boolean showTags) {
        super(viewGroup);
        this.root = viewGroup;
        this.showTags = showTags;
        if (showTags) {
            AppCompatTextView liveTag = (AppCompatTextView) viewGroup.findViewById(R.id.live_tag);
            if (liveTag != null) {
                AppUtils.applyBackground(liveTag, ContextColors.getColor(R.color.redDark, viewGroup.getContext()), 0.0f, false, null, 14);
            }
            AppCompatTextView subTag = (AppCompatTextView) viewGroup.findViewById(R.id.sub_tag);
            if (subTag != null) {
                AppUtils.applyBackground(subTag, ContextColors.getColor(R.color.yellowDark, viewGroup.getContext()), 0.0f, false, null, 14);
            }
            AppCompatTextView rubricTag = (AppCompatTextView) viewGroup.findViewById(R.id.rubric_tag);
            if (rubricTag != null) {
                AppUtils.applyBackground(rubricTag, ContextColors.getColor(R.color.blueLight, viewGroup.getContext()), 0.0f, false, null, 14);
            }
        }
    }

    // Bit 2 of the mask selects the default for showTags
    public BaseZoneViewHolder(ViewGroup viewGroup, boolean showTags, int mask) {
        // Example: mask 6 (binary 110) has that bit, so showTags becomes false. Mask 4 (binary
        // 100) does not, so the value passed in is kept.
        this(viewGroup, (mask & 2) != 0 ? false : showTags);
    }

    /**
     * No-op and null defaults that subclasses may override.
     */
    public void onRecycled() {}

    public RecyclerView getRecyclerView() {
        return null;
    }

    public void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        // When the zone background is not -1 and tags are on, the rubric tag gets the color value
        // -1. Otherwise, including every holder with showTags false, it gets blueLight.
        if (zoneViewItem.getBgColor() != -1 && this.showTags) {
            AppCompatTextView rubricTag = (AppCompatTextView) this.root.findViewById(R.id.rubric_tag);
            if (rubricTag != null) {
                AppUtils.applyBackground(rubricTag, -1, 0.0f, false, null, 14);
            }
        } else {
            AppCompatTextView rubricTag = (AppCompatTextView) this.root.findViewById(R.id.rubric_tag);
            if (rubricTag != null) {
                AppUtils.applyBackground(rubricTag, ContextColors.getColor(R.color.blueLight, this.root.getContext()), 0.0f, false, null, 14);
            }
        }
        this.root.setBackgroundColor(zoneViewItem.getBgColor());
        int textColor = zoneViewItem.getTextColor();
        // getTitleViews must not return null, since it is iterated directly.
        for (TextView textView : getTitleViews()) {
            textView.setTextColor(textColor);
            // Hyphenation frequency 2 is Layout.HYPHENATION_FREQUENCY_FULL, and it is set only on
            // API 33 and above.
            if (Build.VERSION.SDK_INT > 32) {
                textView.setHyphenationFrequency(2);
            }
        }
        int separatorColor = zoneViewItem.getSeparatorColor();
        View[] separatorViews = getSeparatorViews();
        // Null is allowed here. LinkZoneViewHolder returns null and so gets no separator coloring.
        if (separatorViews != null) {
            for (View separatorView : separatorViews) {
                separatorView.setBackgroundColor(separatorColor);
            }
        }
    }
}
