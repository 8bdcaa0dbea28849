/*
 * Base holder for feed zone rows. When tags are shown, the init block tints the live, subscriber
 * and rubric tag backgrounds once. Each bind then recolours the rubric tag, the root, the title
 * texts and the separators from the ViewItem. Subclasses supply the title and separator views.
 */
package app.ui.listeners

import android.os.Build
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.article.ViewItem
import app.binding.FeedItemListener
import app.ui.ContextColors
import com.quarilor.android.R
import util.applyBackground

abstract class BaseZoneViewHolder(
    @JvmField val root: ViewGroup,
    @JvmField val showTags: Boolean = false,
) : RecyclerView.ViewHolder(root) {

    /**
     * Null when the zone has no separators; bind then skips them.
     */
    abstract val separatorViews: Array<out View>?

    abstract val titleViews: Array<out AppCompatTextView>

    /**
     * Null unless a subclass overrides it.
     */
    open val recyclerView: RecyclerView?
        get() = null

    // Bit 2 of the mask selects the default for showTags
    // Mask 6 gives 6 & 2 = 2, which forces showTags to false. Mask 4 gives 0, which keeps the
    // value passed in.
    constructor(viewGroup: ViewGroup, showTags: Boolean, mask: Int) :
        this(viewGroup, if (mask and 2 != 0) false else showTags)

    init {
        // A layout that lacks one of these tag ids skips it through the safe call.
        if (showTags) {
            root.findViewById<AppCompatTextView>(R.id.live_tag)
                ?.applyBackground(ContextColors.getColor(R.color.redDark, root.context))
            root.findViewById<AppCompatTextView>(R.id.sub_tag)
                ?.applyBackground(ContextColors.getColor(R.color.yellowDark, root.context))
            root.findViewById<AppCompatTextView>(R.id.rubric_tag)
                ?.applyBackground(ContextColors.getColor(R.color.blueLight, root.context))
        }
    }

    open fun reset() {}

    open fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        val rubricTag = root.findViewById<AppCompatTextView>(R.id.rubric_tag)
        // The rubric tag gets -1 only for a zone whose bgColor is not -1 while tags are shown;
        // every other case restores blueLight, so a reused holder never keeps the previous item's
        // tint.
        if (zoneViewItem.bgColor != -1 && showTags) {
            rubricTag?.applyBackground(-1)
        } else {
            rubricTag?.applyBackground(ContextColors.getColor(R.color.blueLight, root.context))
        }
        root.setBackgroundColor(zoneViewItem.bgColor)
        val textColor = zoneViewItem.textColor
        for (textView in titleViews) {
            textView.setTextColor(textColor)
            // Full hyphenation is set only above S_V2; on earlier versions the text view keeps its
            // own setting.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_FULL
            }
        }
        val separatorColor = zoneViewItem.separatorColor
        separatorViews?.forEach { it.setBackgroundColor(separatorColor) }
    }
}
