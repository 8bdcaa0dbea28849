/*
 * Base class for a list item: a key, three colors, three size fields, a copy method and a measure
 * hook that subclasses can override.
 */
package app.article

import android.content.Context
import com.quarilor.android.domain.models.Configuration

abstract class ViewItem(
    @JvmField val key: String,
    open val textColor: Int,
    open val bgColor: Int,
    open val separatorColor: Int,
) {
    @JvmField
    var itemsHeight: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    var spacing: Int = 0

    abstract fun copy(): ViewItem

    /**
     * Does nothing here, so the three size fields stay 0 unless a subclass or a caller sets them.
     */
    open fun measure(context: Context, configuration: Configuration?) {
    }
}
